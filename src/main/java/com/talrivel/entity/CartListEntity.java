/*
 * Holds a success flag, a message and a list of cart rows, each wrapping a course with id, name,
 * mobileLogo and currentprice. The row and course types are Serializable, so a row can go through
 * Java serialization on its own.
 */
package com.talrivel.entity;

import java.io.Serializable;
import java.util.List;

public class CartListEntity {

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

        private List<ShoppingCartListBean> shoppingCartList;

        public List<ShoppingCartListBean> getShoppingCartList() {
            return shoppingCartList;
        }

        /**
         * As a static nested class it holds no reference to EntityBean, so serializing a row does
         * not need the outer types to be Serializable.
         */
        public static class ShoppingCartListBean implements Serializable {

            private int id;
            private CourseBean course;
            // Client-side selection state, not sent by the server.
            private boolean selected;

            public int getId() {
                return id;
            }

            public CourseBean getCourse() {
                return course;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * selected is not transient, so Java serialization copies the client-side choice along
             * with the row.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public static class CourseBean implements Serializable {

                private int id;
                private String name;
                private String mobileLogo;
                /**
                 * currentprice is a double, so sums of prices such as 0.1 + 0.2 carry binary
                 * rounding error and need rounding before display.
                 */
                private double currentprice;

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
            }
        }
    }
}
