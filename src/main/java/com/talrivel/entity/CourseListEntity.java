/*
 * Holds a success flag and, under entity, one page of course cards plus a PageEntity for paging.
 * Each card carries id, name, image, price, rating, two counts, address and four time strings.
 * Every field has a getter only, so nothing in these classes changes a value once set.
 */
package com.talrivel.entity;

import java.util.List;

public class CourseListEntity {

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

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public static class CourseListBean {

            private int id;
            private String name;
            private String mobileLogo;
            /**
             * currentprice is a double here, while EntityCourse keeps the same name as a float;
             * copying from here into that type narrows the value.
             */
            private double currentprice;
            /**
             * gradeAvg is a float; viewcount and enrollNum are ints and read 0 when unset.
             */
            private float gradeAvg;
            private int viewcount;
            private int enrollNum;
            private String address;
            /**
             * Start and end times for the course and for the live session are raw strings; no
             * parsing or ordering check is done here.
             */
            private String courseStartTime;
            private String courseEndTime;
            private String liveBeginTime;
            private String liveEndTime;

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

            public float getGradeAvg() {
                return gradeAvg;
            }

            public int getViewcount() {
                return viewcount;
            }

            public int getEnrollNum() {
                return enrollNum;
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
        }
    }
}
