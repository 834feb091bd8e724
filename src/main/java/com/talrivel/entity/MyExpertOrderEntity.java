/*
 * Paged list of consultation orders: success, a message and an entity block with a page block and
 * the consult rows. Each row holds the teacher name, the question, a time and address as strings,
 * a double price, an int type and a string status. None of these values is interpreted or
 * validated here, so every meaning of type and trxStatus lives with the caller.
 */
package com.talrivel.entity;

import java.util.List;

public class MyExpertOrderEntity {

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
        private List<TeacherConsultListBean> teacherConsultList;

        public PageEntity getPage() {
            return page;
        }

        public List<TeacherConsultListBean> getTeacherConsultList() {
            return teacherConsultList;
        }

        public static class TeacherConsultListBean {

            private String teacherName;
            private String question;
            private String consultTime;
            private String address;
            /**
             * Price is a double; format it rather than comparing it for exact equality.
             */
            private double price;
            private int type;
            /**
             * Status stays a raw string; compare it against the exact values the server sends.
             */
            private String trxStatus;

            public String getTeacherName() {
                return teacherName;
            }

            public String getQuestion() {
                return question;
            }

            public String getConsultTime() {
                return consultTime;
            }

            public String getAddress() {
                return address;
            }

            public double getPrice() {
                return price;
            }

            public int getType() {
                return type;
            }

            public String getTrxStatus() {
                return trxStatus;
            }
        }
    }
}
