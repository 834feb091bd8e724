/*
 * Paged training-plan reply: entity holds a page block and a plan list, and each plan gives an id,
 * name, end time and progress percentage.
 */
package com.talrivel.entity;

import java.util.List;

public class TrainListEntity {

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
        private List<PlanListBean> planList;

        public PageEntity getPage() {
            return page;
        }

        /**
         * Returned as held, not copied.
         */
        public List<PlanListBean> getPlanList() {
            return planList;
        }

        public static class PlanListBean {

            private int planId;
            private String planName;
            /**
             * Kept as the string sent; date logic needs parsing.
             */
            private String endTime;
            /**
             * A double, so partial progress survives; the shown code sets no range on it.
             */
            private double progressPercentage;

            public int getPlanId() {
                return planId;
            }

            public String getPlanName() {
                return planName;
            }

            public String getEndTime() {
                return endTime;
            }

            public double getProgressPercentage() {
                return progressPercentage;
            }
        }
    }
}
