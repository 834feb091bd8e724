/*
 * Immutable event pairing an EntityPublic payload with a flag reported by isCollection(); both are
 * fixed at construction and have no setters.
 */
package com.talrivel.entity;

public class CourseDetailEvent {

    private EntityPublic data;
    private boolean isCollection;


    public CourseDetailEvent(EntityPublic data, boolean isCollection) {
        this.data = data;
        this.isCollection = isCollection;
    }

    public EntityPublic getData() {
        return data;
    }

    public boolean isCollection() {
        return isCollection;
    }
}
