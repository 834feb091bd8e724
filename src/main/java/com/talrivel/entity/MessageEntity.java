/*
 * Minimal response model that MessageCallback fills with Gson; it carries only the success flag.
 */
package com.talrivel.entity;

public class MessageEntity {

    private boolean success;

    public boolean isSuccess() {
        return success;
    }
}
