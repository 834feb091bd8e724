package com.talrivel.entity;

/**
 * One row of the find-course grid: a child subject, or (subjectId 0) the "more" row of parentId.
 */
public class FindCourseEntity {

    private int parentId;
    private int subjectId;
    private String subjectName;

    public FindCourseEntity(int parentId, int subjectId, String subjectName) {
        this.parentId = parentId;
        this.subjectId = subjectId;
        this.subjectName = subjectName;
    }

    public int getParentId() {
        return parentId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }
}
