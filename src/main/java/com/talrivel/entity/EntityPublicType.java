package com.talrivel.entity;

/**
 * Cooperating organisation row (logo only).
 */
public class EntityPublicType {

    private String logo;

    public String getLogo() {
        return logo;
    }
}
