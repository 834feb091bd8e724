/*
 * Checkout summary reply: an entity with the cart items being settled, reusing the cart list's
 * item type, and a map block that holds its own success flag and the summed price.
 */
package com.talrivel.entity;

import java.util.List;

public class ShopSettlement {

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

        private List<CartListEntity.EntityBean.ShoppingCartListBean> shoppingCartList;
        private ShoppingCartMapBean shoppingCartMap;

        public List<CartListEntity.EntityBean.ShoppingCartListBean> getShoppingCartList() {
            return shoppingCartList;
        }

        public ShoppingCartMapBean getShoppingCartMap() {
            return shoppingCartMap;
        }

        public static class ShoppingCartMapBean {

            /**
             * Separate from the outer success flag; both may need checking.
             */
            private boolean success;
            /**
             * A string, so arithmetic on the total needs parsing first.
             */
            private String sumPrice;

            public boolean isSuccess() {
                return success;
            }

            public String getSumPrice() {
                return sumPrice;
            }
        }
    }
}
