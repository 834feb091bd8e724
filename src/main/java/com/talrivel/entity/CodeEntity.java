/*
 * Pairs a success flag with an entity that is a plain string, not an object.
 */
package com.talrivel.entity;

public class CodeEntity {

    private boolean success;
    private String entity;

    public boolean isSuccess() {
        return success;
    }

    public String getEntity() {
        return entity;
    }
}
