/*
 * Success flag and message of a reply that carries no other payload.
 */
package com.talrivel.entity;

public class PublicStringEntity {

    private boolean success;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
