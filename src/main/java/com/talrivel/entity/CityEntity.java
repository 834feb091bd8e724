/*
 * Carries a success flag, a message and a list of id and areaName pairs; entity is a list here,
 * not a wrapper object.
 */
package com.talrivel.entity;

import java.util.List;

public class CityEntity {

    private boolean success;
    private String message;
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    /**
     * An id of 0 is also what an unset id reads as, since int fields default to 0.
     */
    public static class EntityBean {

        private int id;
        private String areaName;

        public int getId() {
            return id;
        }

        public String getAreaName() {
            return areaName;
        }
    }
}
