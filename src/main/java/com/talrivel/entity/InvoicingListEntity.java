/*
 * Model of the list of order lines that can be invoiced. The response gives success, a message and
 * an entity block with one list of lines. Each line carries names, four separate money values,
 * counts and a time. Only the selected flag can be changed, so a screen can mark lines for
 * invoicing without touching the server data.
 */
package com.talrivel.entity;

import java.util.List;

public class InvoicingListEntity {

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

        private List<OrderDetailsListBean> orderDetailsList;

        public List<OrderDetailsListBean> getOrderDetailsList() {
            return orderDetailsList;
        }

        public static class OrderDetailsListBean {

            private int id;
            /**
             * makeInvoice is kept as a raw int; this class does not interpret it.
             */
            private int makeInvoice;
            private String courseName;
            private String shopName;
            private String teacherName;
            /**
             * price, amount, currentprice and originalPrice are four independent doubles; no
             * relation between them is computed or checked here.
             */
            private double price;
            private double amount;
            private double currentprice;
            private double originalPrice;
            private int buyNum;
            private int enrollNum;
            private String createTime;
            /**
             * Selection state kept on the row object itself; it starts false for each new
             * instance.
             */
            private boolean selected;

            public int getId() {
                return id;
            }

            public int getMakeInvoice() {
                return makeInvoice;
            }

            public String getCourseName() {
                return courseName;
            }

            public String getShopName() {
                return shopName;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public double getPrice() {
                return price;
            }

            public double getAmount() {
                return amount;
            }

            public double getCurrentprice() {
                return currentprice;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public int getEnrollNum() {
                return enrollNum;
            }

            public String getCreateTime() {
                return createTime;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * This changes the shared row object, so every list or adapter holding the same
             * instance sees the new state.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
