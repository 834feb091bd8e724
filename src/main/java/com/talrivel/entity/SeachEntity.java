/*
 * Holder for one search string: the no-argument constructor leaves it null, the other constructor
 * sets it, and the setter can replace it.
 */
package com.talrivel.entity;

public class SeachEntity {

    private String seachstring;

    public String getSeachstring() {
        return seachstring;
    }

    public void setSeachstring(String seachstring) {
        this.seachstring = seachstring;
    }

    public SeachEntity(String seachstring) {
        this.seachstring = seachstring;
    }

    public SeachEntity() {
    }
}
