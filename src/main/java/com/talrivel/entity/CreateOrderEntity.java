package com.talrivel.entity;

/**
 * entity is the created order, handed whole to the pay screen.
 */
public class CreateOrderEntity {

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
