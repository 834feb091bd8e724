/*
 * Reply listing return reasons under entity.returnReasonList; each reason carries an id, a display
 * name and a selected flag.
 */
package com.talrivel.entity;

import java.util.List;

public class ReasonEntity {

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
         * Null, not empty, when the key is absent.
         */
        private List<ReturnReasonListBean> returnReasonList;

        public List<ReturnReasonListBean> getReturnReasonList() {
            return returnReasonList;
        }

        public static class ReturnReasonListBean {

            private int id;
            private String name;
            private boolean selected;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public boolean isSelected() {
                return selected;
            }

            /**
             * The only setter here, so selection is client state laid over the parsed data;
             * nothing here stops several reasons being selected at once.
             */
            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
