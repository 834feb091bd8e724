/*
 * Response wrapper with a message and a list of InfoBean records. Each record holds a creation
 * time, a score, a previous score, a score type, a score item and an int type.
 */
package com.talrivel.entity;

import java.util.List;

public class MyGoldEntity {

    private String msg;
    private List<InfoBean> info;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private String CreateTime;
        /**
         * Score, LastScore, ScoreType and ScoreItem are strings, so any numeric comparison between
         * Score and LastScore needs parsing by the caller.
         */
        private String Score;
        /**
         * Type is the only int field; it defaults to 0 when never set, and no codes for it are
         * defined here.
         */
        private int Type;
        private String LastScore;
        private String ScoreType;
        private String ScoreItem;

        public String getScore() {
            return Score;
        }

        public void setScore(String score) {
            Score = score;
        }

        public String getScoreType() {
            return ScoreType;
        }

        public void setScoreType(String scoreType) {
            ScoreType = scoreType;
        }

        public String getScoreItem() {
            return ScoreItem;
        }

        public void setScoreItem(String scoreItem) {
            ScoreItem = scoreItem;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }


        public String getLastScore() {
            return LastScore;
        }

        public void setLastScore(String lastScore) {
            LastScore = lastScore;
        }

        public int getType() {
            return Type;
        }

        public void setType(int type) {
            Type = type;
        }
    }
}
