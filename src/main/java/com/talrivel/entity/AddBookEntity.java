package com.talrivel.entity;

/**
 * Book-service write result: {"msg"}; callers compare msg with the exact success text.
 */
public class AddBookEntity {

    private String msg;

    public String getMsg() {
        return msg;
    }
}
