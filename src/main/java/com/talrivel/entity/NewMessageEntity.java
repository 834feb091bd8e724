/*
 * Paged list of messages: success and an entity block with a page block and two lists. Both lists
 * use the same row type, so one adapter can show either one. Each row holds id, content, score and
 * update time from the response, plus a check flag kept on the client for edit mode.
 */
package com.talrivel.entity;

import java.util.List;

public class NewMessageEntity {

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
        /**
         * letterList and queryLetterPushList are separate lists; either may be null while the
         * other is filled.
         */
        private List<LetterListBean> letterList;
        private List<LetterListBean> queryLetterPushList;

        public PageEntity getPage() {
            return page;
        }

        public List<LetterListBean> getLetterList() {
            return letterList;
        }

        public List<LetterListBean> getQueryLetterPushList() {
            return queryLetterPushList;
        }

        public static class LetterListBean {

            private int id;
            private String content;
            private int score;
            private String updateTime;
            // Client-side check state of the edit mode, not sent by the server.
            private boolean check;

            public int getId() {
                return id;
            }

            public String getContent() {
                return content;
            }

            public int getScore() {
                return score;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public boolean isCheck() {
                return check;
            }

            /**
             * This changes the shared row, so every view of the same instance sees the new check
             * state.
             */
            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
