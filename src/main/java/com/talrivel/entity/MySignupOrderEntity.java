/*
 * Paged list of sign-up orders: success, a message and an entity block with a page block and
 * enrolment rows. Each row keeps an int id, plus its request id, status, amount, course name,
 * picture, enrolment count and time, all as strings. Because amount and enrollNum are strings,
 * arithmetic on them needs a parse that copes with null or non-numeric text.
 */
package com.talrivel.entity;

import java.util.List;

public class MySignupOrderEntity {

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
        private List<EnrollOrderListBean> enrollOrderList;

        public PageEntity getPage() {
            return page;
        }

        public List<EnrollOrderListBean> getEnrollOrderList() {
            return enrollOrderList;
        }

        public static class EnrollOrderListBean {

            private int id;
            private String requestId;
            private String trxStatus;
            /**
             * Amount is a String here, unlike the double amounts in the invoicing models.
             */
            private String amount;
            private String courseName;
            private String coursePic;
            /**
             * enrollNum is a String here, while OrderEntity holds the same name as an int, so
             * values cannot be moved between the two types without converting.
             */
            private String enrollNum;
            private String createTime;

            public int getId() {
                return id;
            }

            public String getRequestId() {
                return requestId;
            }

            public String getTrxStatus() {
                return trxStatus;
            }

            public String getAmount() {
                return amount;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getCoursePic() {
                return coursePic;
            }

            public String getEnrollNum() {
                return enrollNum;
            }

            public String getCreateTime() {
                return createTime;
            }
        }
    }
}
