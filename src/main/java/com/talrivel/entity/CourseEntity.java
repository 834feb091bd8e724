/*
 * Filled by Gson in CourseEntityCallback; entity is a list of EntityCourse, null when absent.
 */
package com.talrivel.entity;

import java.util.List;

public class CourseEntity {

    private boolean success;
    private List<EntityCourse> entity;

    public boolean isSuccess() {
        return success;
    }

    public List<EntityCourse> getEntity() {
        return entity;
    }
}
