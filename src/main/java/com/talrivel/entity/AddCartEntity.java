/*
 * Carries a success flag and a message; unset, they read false and null.
 */
package com.talrivel.entity;

public class AddCartEntity {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
