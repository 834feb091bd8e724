/*
 * Read-only teacher profile: identity, photo path, career and education text, average grade,
 * counts, and the video and face subscription prices.
 */
package com.talrivel.entity;

import java.io.Serializable;

/**
 * Serializable, and every field is a primitive or a String, so the whole object can be written by
 * Java serialization.
 */
public class TeacherEntity implements Serializable {

    private int id;
    private String name;
    private String picPath;
    private String career;
    private String education;
    private float avgGrade;
    private int countSub;
    private int certificationCount;
    /**
     * Floats, like avgGrade, so decimal prices are inexact; round for display.
     */
    private float videoSubscribePrice;
    private float faceSubscribePrice;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicPath() {
        return picPath;
    }

    public String getCareer() {
        return career;
    }

    public String getEducation() {
        return education;
    }

    public float getAvgGrade() {
        return avgGrade;
    }

    public int getCountSub() {
        return countSub;
    }

    public int getCertificationCount() {
        return certificationCount;
    }

    public float getVideoSubscribePrice() {
        return videoSubscribePrice;
    }

    public float getFaceSubscribePrice() {
        return faceSubscribePrice;
    }
}
