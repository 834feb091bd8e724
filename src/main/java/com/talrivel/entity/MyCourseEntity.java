/*
 * Model of the user's course list; unlike most list models here, entity is the list itself, with
 * no page block. learningProgress is a float whose range is not checked in this class, so callers
 * clamp it before drawing a progress bar.
 */
package com.talrivel.entity;

import java.util.List;

public class MyCourseEntity {

    private boolean success;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {

        private int courseId;
        private String name;
        private String mobileLogo;
        private double currentprice;
        private float learningProgress;

        public int getCourseId() {
            return courseId;
        }

        public String getName() {
            return name;
        }

        public String getMobileLogo() {
            return mobileLogo;
        }

        public double getCurrentprice() {
            return currentprice;
        }

        public float getLearningProgress() {
            return learningProgress;
        }
    }
}
