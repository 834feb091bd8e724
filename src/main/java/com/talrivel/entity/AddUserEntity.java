package com.talrivel.entity;

/**
 * Book-service user creation result: {"msg"}.
 */
public class AddUserEntity {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
