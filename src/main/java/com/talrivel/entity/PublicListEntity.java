/*
 * PublicListEntityCallback fills it with Gson; unlike PublicEntity, entity here is a list of
 * EntityPublic items.
 */
package com.talrivel.entity;

import java.util.List;

public class PublicListEntity {

    private boolean success;
    private List<EntityPublic> entity;

    public boolean isSuccess() {
        return success;
    }

    public List<EntityPublic> getEntity() {
        return entity;
    }
}
