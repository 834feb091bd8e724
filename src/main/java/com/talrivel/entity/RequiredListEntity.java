/*
 * Paged reply of required courses: entity holds a page block and a course list, and each course
 * gives id, name, logo, view count and a progress value.
 */
package com.talrivel.entity;

import java.util.List;

public class RequiredListEntity {

    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private PageEntity page;
        private List<CourseListBean> courseList;

        public PageEntity getPage() {
            return page;
        }

        /**
         * Returns the list held in the field, not a copy, so changes made by a caller alter this
         * object.
         */
        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public static class CourseListBean {

            private int id;
            private String name;
            private String logo;
            private int viewcount;
            /**
             * Kept as a double, so fractional progress survives parsing.
             */
            private double courseProgress;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getLogo() {
                return logo;
            }

            public int getViewcount() {
                return viewcount;
            }

            public double getCourseProgress() {
                return courseProgress;
            }
        }
    }
}
