/*
 * Holds one course-like record that CourseEntity carries in its list and Gson fills by matching
 * keys to field names. Only id, title, picture and description have setters; every other field
 * keeps what parsing gave it. The record nests itself through childSubjectList and holds teachers
 * in teacherList.
 */
package com.talrivel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A course (also a subject row, with childSubjectList, and an article, with title/picture/description).
 */
public class EntityCourse implements Serializable {

    private int id;
    private int courseId;
    private String name;
    private String title;
    private String picture;
    private String description;
    private String context;
    private String logo;
    private String mobileLogo;
    /**
     * currentprice and learningProgress are floats, so a price like 19.9 is stored approximately;
     * buycount and peopleNum are ints that read 0 when unset.
     */
    private float currentprice;
    private int buycount;
    private float learningProgress;
    private int peopleNum;
    /**
     * sellType is a raw string; its values are not checked here.
     */
    private String sellType;
    private String companyName;
    private String address;
    private String courseStartTime;
    private String courseEndTime;
    private String liveEndTime;
    /**
     * enrollStatus is an int whose codes are not defined here; unset, it reads 0.
     */
    private int enrollStatus;
    private int subjectId;
    private String subjectName;
    /**
     * The one public field, with no getter; callers read it directly, and each child is again an
     * EntityCourse that may hold its own children.
     */
    public List<EntityCourse> childSubjectList;
    /**
     * Serializing a course also writes this list and every nested child, so each TeacherEntity it
     * holds must be serializable.
     */
    private List<TeacherEntity> teacherList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getContext() {
        return context;
    }

    public String getLogo() {
        return logo;
    }

    public String getMobileLogo() {
        return mobileLogo;
    }

    public float getCurrentprice() {
        return currentprice;
    }

    public int getBuycount() {
        return buycount;
    }

    public float getLearningProgress() {
        return learningProgress;
    }

    public int getPeopleNum() {
        return peopleNum;
    }

    public String getSellType() {
        return sellType;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getAddress() {
        return address;
    }

    public String getCourseStartTime() {
        return courseStartTime;
    }

    public String getCourseEndTime() {
        return courseEndTime;
    }

    public String getLiveEndTime() {
        return liveEndTime;
    }

    public int getEnrollStatus() {
        return enrollStatus;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public List<TeacherEntity> getTeacherList() {
        return teacherList;
    }
}
