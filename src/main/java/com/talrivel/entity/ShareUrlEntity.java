package com.talrivel.entity;

/**
 * entity is a plain string: the share URL, or "true"/"false" for the DYNAMIC flag.
 */
public class ShareUrlEntity {

    private boolean success;
    private String message;
    private String entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getEntity() {
        return entity;
    }
}
