/*
 * Sort-option item holding a display name and a selected flag; both are set by the constructor and
 * can be changed later by setters.
 */
package com.talrivel.entity;

public class ListSortEntity {

    private String Name;
    private boolean isSelected;

    public ListSortEntity(String name, boolean isSelected) {
        Name = name;
        this.isSelected = isSelected;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
