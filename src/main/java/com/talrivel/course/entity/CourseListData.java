package com.talrivel.course.entity;

/**
 * One playable item of the player's course list.
 */
public class CourseListData {

    public String courseName;
    public String courseUrl;
}
