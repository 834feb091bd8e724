package com.talrivel.entity;

import java.util.List;

/**
 * Book-service user lookup: {"msg", "user": [{ID, Score}]}; an empty list means no such user yet.
 */
public class UserInfoEntity {

    private List<UserBean> user;

    public List<UserBean> getUser() {
        return user;
    }

    public static class UserBean {

        private String ID;
        private double Score;

        public String getID() {
            return ID;
        }

        public double getScore() {
            return Score;
        }
    }
}
