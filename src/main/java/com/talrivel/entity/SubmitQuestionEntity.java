package com.talrivel.entity;

/**
 * entity is the number of questions answered so far.
 */
public class SubmitQuestionEntity {

    private boolean success;
    private String message;
    private int entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public int getEntity() {
        return entity;
    }
}
