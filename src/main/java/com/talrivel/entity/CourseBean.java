package com.talrivel.entity;

/**
 * Parse target of BookDetailEntity; no caller reads any of its fields.
 */
public class CourseBean {

}
