/*
 * Model of a hot-search response: success, a message and a list of entries whose only field is a
 * name; getEntity returns the list as held, which is null if it was never filled.
 */
package com.talrivel.entity;

import java.util.List;

public class HotSearchEntity {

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

    public static class EntityBean {

        private String name;

        public String getName() {
            return name;
        }
    }
}
