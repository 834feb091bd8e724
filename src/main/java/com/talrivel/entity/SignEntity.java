/*
 * Paged sign-in record reply: entity holds a page block and a list in which each entry has a name
 * plus check-in and check-out status codes and times.
 */
package com.talrivel.entity;

import java.util.List;

public class SignEntity {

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

        private PageEntity page;
        /**
         * Null when the key is absent, so check before iterating.
         */
        private List<SigncheckListBean> signcheckList;

        public PageEntity getPage() {
            return page;
        }

        public List<SigncheckListBean> getSigncheckList() {
            return signcheckList;
        }

        public static class SigncheckListBean {

            private String name;
            /**
             * Status arrives as an int code while its time stays a string, so comparing or sorting
             * by time needs parsing in the caller.
             */
            private int checkinStatus;
            private String checkinTime;
            private int checkoutStatus;
            private String checkoutTime;

            public String getName() {
                return name;
            }

            public int getCheckinStatus() {
                return checkinStatus;
            }

            public String getCheckinTime() {
                return checkinTime;
            }

            public int getCheckoutStatus() {
                return checkoutStatus;
            }

            public String getCheckoutTime() {
                return checkoutTime;
            }
        }
    }
}
