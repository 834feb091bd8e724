/*
 * Read-only model of an invoice-history response: success and an entity block holding one list of
 * invoice rows. Each row keeps its type codes and progress as ints, with no decoding here, and its
 * amount as a double.
 */
package com.talrivel.entity;

import java.util.List;

public class InvoicingHistoryEntity {

    private boolean success;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {

        private List<UserInvoiceListBean> userInvoiceList;

        public List<UserInvoiceListBean> getUserInvoiceList() {
            return userInvoiceList;
        }

        public static class UserInvoiceListBean {

            private int invoiceType;
            private int dataType;
            /**
             * Amount is a double, so sums of several rows can pick up binary rounding; round
             * before display.
             */
            private double amount;
            private String createTime;
            private int progress;

            public int getInvoiceType() {
                return invoiceType;
            }

            public int getDataType() {
                return dataType;
            }

            public double getAmount() {
                return amount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getProgress() {
                return progress;
            }
        }
    }
}
