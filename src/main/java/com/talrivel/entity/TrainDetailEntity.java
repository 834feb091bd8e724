/*
 * Training course detail reply: a success flag and message plus entity.course, which holds name,
 * logo, description text, address, course and live time windows, enrollment count and price.
 */
package com.talrivel.entity;

public class TrainDetailEntity {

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
         * Null when the reply has no course key, so getEntity().getCourse() chains need null
         * checks at both steps.
         */
        private CourseBean course;

        public CourseBean getCourse() {
            return course;
        }

        public static class CourseBean {

            private String name;
            private String mobileLogo;
            private String context;
            private String address;
            /**
             * The course and live windows are four separate strings kept as sent; nothing here
             * checks that a start comes before its end.
             */
            private String courseStartTime;
            private String courseEndTime;
            private String liveBeginTime;
            private String liveEndTime;
            private int enrollNum;
            /**
             * A double, so decimal prices are inexact; round when formatting.
             */
            private double currentprice;

            public String getName() {
                return name;
            }

            public String getMobileLogo() {
                return mobileLogo;
            }

            public String getContext() {
                return context;
            }

            public String getAddress() {
                return address;
            }

            public String getCourseStartTime() {
                return courseStartTime;
            }

            public String getCourseEndTime() {
                return courseEndTime;
            }

            public String getLiveBeginTime() {
                return liveBeginTime;
            }

            public String getLiveEndTime() {
                return liveEndTime;
            }

            public int getEnrollNum() {
                return enrollNum;
            }

            public double getCurrentprice() {
                return currentprice;
            }
        }
    }
}
