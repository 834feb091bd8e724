/*
 * Paged list of the user's orders, nested three levels: the envelope holds an entity block, the
 * block holds a page and order rows, and each order holds its own list of detail lines. Read it as
 * isSuccess, then getEntity, then getOrderList, then getOrderDetailsList on each order. Every list
 * may be null when absent, so each level needs a null check before iteration. Only getters exist,
 * so nothing here changes the data once it is held.
 */
package com.talrivel.entity;

import java.util.List;

public class MyOrderEntity {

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
        private List<OrderListBean> orderList;

        public PageEntity getPage() {
            return page;
        }

        public List<OrderListBean> getOrderList() {
            return orderList;
        }

        public static class OrderListBean {

            private int orderId;
            private String orderNo;
            private String createTime;
            /**
             * orderState is kept as a raw string, with no mapping to display text here.
             */
            private String orderState;
            /**
             * Declared as a single String, not a List; split or match it in the caller as needed.
             */
            private String sellTypeList;
            /**
             * mailStatus is a raw int, not decoded here.
             */
            private int mailStatus;
            private List<OrderDetailsListBean> orderDetailsList;

            public int getOrderId() {
                return orderId;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getOrderState() {
                return orderState;
            }

            public String getSellTypeList() {
                return sellTypeList;
            }

            public int getMailStatus() {
                return mailStatus;
            }

            public List<OrderDetailsListBean> getOrderDetailsList() {
                return orderDetailsList;
            }

            /**
             * One purchased item inside an order; dataId points at the bought item, separate from
             * the order's own orderId.
             */
            public static class OrderDetailsListBean {

                private int dataId;
                private String shopName;
                private String shopImg;
                private double price;

                public int getDataId() {
                    return dataId;
                }

                public String getShopName() {
                    return shopName;
                }

                public String getShopImg() {
                    return shopImg;
                }

                public double getPrice() {
                    return price;
                }
            }
        }
    }
}
