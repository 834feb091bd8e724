/*
 * Response wrapper with a message and a list of UserBean rows. Each row holds an ID, a title, a
 * node code, a flag, a level, a sequence and a book count, plus an isCheck flag.
 */
package com.talrivel.entity;

import java.util.List;

public class BookTypeEntity {

    private String msg;
    private List<UserBean> user;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public void setUser(List<UserBean> user) {
        this.user = user;
    }

    public static class UserBean {

        private long ID;
        private String Title;
        /**
         * NodeCode is a string, the same kind of value that RefreshEvent and SwitchEvent carry.
         */
        private String NodeCode;
        private int Flag;
        /**
         * Level, Sequence and BookCount default to 0 when never set.
         */
        private int Level;
        private int Sequence;
        private int BookCount;
        /**
         * Defaults to false and is read with isCheck() and written with setCheck(), following the
         * boolean accessor pattern.
         */
        private boolean isCheck;

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public long getID() {
            return ID;
        }

        public void setID(long ID) {
            this.ID = ID;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getNodeCode() {
            return NodeCode;
        }

        public void setNodeCode(String nodeCode) {
            NodeCode = nodeCode;
        }

        public int getFlag() {
            return Flag;
        }

        public void setFlag(int flag) {
            Flag = flag;
        }

        public int getLevel() {
            return Level;
        }

        public void setLevel(int level) {
            Level = level;
        }

        public int getSequence() {
            return Sequence;
        }

        public void setSequence(int sequence) {
            Sequence = sequence;
        }

        public int getBookCount() {
            return BookCount;
        }

        public void setBookCount(int bookCount) {
            BookCount = bookCount;
        }
    }
}
