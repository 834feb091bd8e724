/*
 * Recommended-course reply: a success flag and message plus an entity holding a new-course list
 * and three further lists under the keys course_37, course_38 and course_39. All four lists share
 * one CourseBean shape of id, name, logo, price and view count.
 */
package com.talrivel.entity;

import java.util.List;

public class RecommendCourseEntity {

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

        private List<CourseBean> newCourseList;
        /**
         * Each numbered list is its own field, so a key outside these three has nowhere to land,
         * and an absent one leaves its getter returning null.
         */
        private List<CourseBean> course_37;
        private List<CourseBean> course_38;
        private List<CourseBean> course_39;

        public List<CourseBean> getNewCourseList() {
            return newCourseList;
        }

        public List<CourseBean> getCourse_37() {
            return course_37;
        }

        public List<CourseBean> getCourse_38() {
            return course_38;
        }

        public List<CourseBean> getCourse_39() {
            return course_39;
        }

        public static class CourseBean {

            private int id;
            private String name;
            private String mobileLogo;
            /**
             * A double, so decimal prices are inexact; round when formatting.
             */
            private double currentprice;
            private int viewcount;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getMobileLogo() {
                return mobileLogo;
            }

            public double getCurrentprice() {
                return currentprice;
            }

            public int getViewcount() {
                return viewcount;
            }
        }
    }
}
