/*
 * Sign-up reply: a success flag and message plus an entity with an amount, the enrollment ids and
 * a count, all held as strings.
 */
package com.talrivel.entity;

public class SignUpEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        /**
         * Strings, so amount and num need parsing before any arithmetic.
         */
        private String amount;
        private String enrollIds;
        private String num;

        public String getAmount() {
            return amount;
        }

        public String getEnrollIds() {
            return enrollIds;
        }

        public String getNum() {
            return num;
        }
    }
}
