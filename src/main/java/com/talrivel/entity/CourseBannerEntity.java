/*
 * Holds a success flag and, under entity, a list of banners, each with an image URL, a course id
 * and an int type.
 */
package com.talrivel.entity;

import java.util.List;

public class CourseBannerEntity {

    private boolean success;
    private EntityBaen entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBaen getEntity() {
        return entity;
    }

    /**
     * EntityBaen is the wrapper type; its single list is null when never set.
     */
    public static class EntityBaen {

        private List<CourseHomeBannerBean> courseHomeBanner;

        public List<CourseHomeBannerBean> getCourseHomeBanner() {
            return courseHomeBanner;
        }

        public static class CourseHomeBannerBean {

            /**
             * courseId reads 0 when unset, the same as a real id of 0.
             */
            private int courseId;
            private String imagesUrl;
            private int type;

            public int getCourseId() {
                return courseId;
            }

            public String getImagesUrl() {
                return imagesUrl;
            }

            public int getType() {
                return type;
            }
        }
    }
}
