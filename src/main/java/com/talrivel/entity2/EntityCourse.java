/*
 * Tree node for course outlines: each node has an id, name, type, media fields and timing, and
 * childKpoints holds nested nodes of the same class.
 */
package com.talrivel.entity2;

import java.io.Serializable;
import java.util.List;

/**
 * A chapter or lesson (kpoint); type 0 is a lesson at top level, otherwise a chapter with childKpoints.
 */
public class EntityCourse implements Serializable {

    private int id;
    private String name;
    private int type;
    private String fileType;
    private String videourl;
    private String content;
    /**
     * Minutes and seconds are separate ints.
     */
    private int courseMinutes;
    private int courseSeconds;
    private int checkIfMoreTwoMinus;
    private int pageSize;
    /**
     * Null when absent, so walking the tree must check each level before iterating.
     */
    private List<EntityCourse> childKpoints;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getFileType() {
        return fileType;
    }

    public String getVideourl() {
        return videourl;
    }

    public String getContent() {
        return content;
    }

    public int getCourseMinutes() {
        return courseMinutes;
    }

    public int getCourseSeconds() {
        return courseSeconds;
    }

    public int getCheckIfMoreTwoMinus() {
        return checkIfMoreTwoMinus;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<EntityCourse> getChildKpoints() {
        return childKpoints;
    }

    /**
     * The only setter, so the client can replace a node's children after parsing; the list is
     * stored as given, not copied.
     */
    public void setChildKpoints(List<EntityCourse> childKpoints) {
        this.childKpoints = childKpoints;
    }
}
