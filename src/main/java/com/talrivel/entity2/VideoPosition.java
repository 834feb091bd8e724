package com.talrivel.entity2;

/**
 * Group and child index of a chapter tree entry.
 */
public class VideoPosition {

    private int groupPosition;
    private int childPosition;

    public VideoPosition(int groupPosition, int childPosition) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }

    public int getGroupPosition() {
        return groupPosition;
    }

    public int getChildPosition() {
        return childPosition;
    }
}
