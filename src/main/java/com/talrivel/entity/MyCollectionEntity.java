/*
 * Model of a paged list of favourite courses: success and an entity block with a page block and
 * the course rows. Each row has a favouriteId separate from its courseId, plus a name, image,
 * price and a selected flag. The flag is the only mutable field, so rows can be marked, for
 * example for bulk removal, while the server values stay fixed.
 */
package com.talrivel.entity;

import java.util.List;

public class MyCollectionEntity {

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
        private List<FavouriteCoursesBean> favouriteCourses;

        public PageEntity getPage() {
            return page;
        }

        public List<FavouriteCoursesBean> getFavouriteCourses() {
            return favouriteCourses;
        }

        public static class FavouriteCoursesBean {

            /**
             * favouriteId and courseId are separate values; use the one that matches the operation
             * instead of treating them as the same.
             */
            private int favouriteId;
            private int courseId;
            private String name;
            private String mobileLogo;
            private double currentPrice;
            /**
             * Selection state on the row object; false by default and changed only through
             * setSelected.
             */
            private boolean selected;

            public int getFavouriteId() {
                return favouriteId;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getName() {
                return name;
            }

            public String getMobileLogo() {
                return mobileLogo;
            }

            public double getCurrentPrice() {
                return currentPrice;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
