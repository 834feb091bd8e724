package com.talrivel.entity2;

import java.io.Serializable;

/**
 * Envelope of the in-house training responses: {success, message, entity}.
 */
public class PublicEntity implements Serializable {

    private boolean success;
    private String message;
    private EntityPublic entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityPublic getEntity() {
        return entity;
    }
}
