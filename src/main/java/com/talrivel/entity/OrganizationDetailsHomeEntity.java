/*
 * Organisation home-page response: success and an entity block with two course lists, newest and
 * popular. Both lists use the same row type, holding id, name, image, price and view count. No
 * paging block exists, so each list is complete as received. Either list may be null when absent.
 */
package com.talrivel.entity;

import java.util.List;

public class OrganizationDetailsHomeEntity {

    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        /**
         * newest reuses the PopularBean row type, so one adapter can render both lists.
         */
        private List<PopularBean> newest;
        private List<PopularBean> popular;

        public List<PopularBean> getNewest() {
            return newest;
        }

        public List<PopularBean> getPopular() {
            return popular;
        }

        public static class PopularBean {

            private int id;
            private String name;
            private String mobileLogo;
            /**
             * currentprice is a double and viewcount an int; neither is checked for range here.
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
