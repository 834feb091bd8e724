/*
 * Returns a success flag, a message and an entity with amount, detailIds and dataType.
 */
package com.talrivel.entity;

public class ApplyInvoiceEntity {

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
         * amount is held as a string, not a number, so a caller doing arithmetic must parse it and
         * handle null.
         */
        private String amount;
        private String detailIds;
        private int dataType;

        public String getAmount() {
            return amount;
        }

        public String getDetailIds() {
            return detailIds;
        }

        public int getDataType() {
            return dataType;
        }
    }
}
