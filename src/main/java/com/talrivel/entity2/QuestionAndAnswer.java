/*
 * One question entry: id, summary, add time, praise and reply counts, reply text and display name,
 * plus a nested queryCustomer with avatar and nickname.
 */
package com.talrivel.entity2;

import java.io.Serializable;

public class QuestionAndAnswer implements Serializable {

    private int id;
    private String summary;
    private String addtime;
    private int praiseNum;
    private int replycount;
    private String replyContent;
    private String showname;
    /**
     * Null when the key is absent, so getQueryCustomer().getNickname() needs a null check.
     */
    private QueryCustomer queryCustomer;

    public int getId() {
        return id;
    }

    public String getSummary() {
        return summary;
    }

    public String getAddtime() {
        return addtime;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public int getReplycount() {
        return replycount;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getShowname() {
        return showname;
    }

    public QueryCustomer getQueryCustomer() {
        return queryCustomer;
    }

    /**
     * Must be Serializable because the outer class holds it; otherwise serializing a
     * QuestionAndAnswer would throw NotSerializableException.
     */
    public static class QueryCustomer implements Serializable {

        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }
}
