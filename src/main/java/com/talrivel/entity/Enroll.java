/*
 * Holds one enrolment: course id, the person's name, mobile, position, unit, a description and a
 * price, all with getters only.
 */
package com.talrivel.entity;

import java.io.Serializable;

/**
 * One offline-course enrolment.
 */
public class Enroll implements Serializable {

    private int id;
    private int courseId;
    private String name;
    private String mobile;
    private String position;
    private String unit;
    private String description;
    /**
     * price is a double and reads 0 when unset; no field is transient, so Java serialization
     * writes it with the rest.
     */
    private double price;

    public int getId() {
        return id;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPosition() {
        return position;
    }

    public String getUnit() {
        return unit;
    }

    public String getDescription() {
        return description;
    }

    public double getPrice() {
        return price;
    }
}
