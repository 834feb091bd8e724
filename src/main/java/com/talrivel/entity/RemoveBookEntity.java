package com.talrivel.entity;

/**
 * Book-service delete result: {"msg"}; callers compare msg with the exact success text.
 */
public class RemoveBookEntity {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
