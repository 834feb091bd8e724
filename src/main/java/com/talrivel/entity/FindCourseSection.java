/*
 * Sectioned-list row: the first constructor makes a header with a title, and the second wraps a
 * FindCourseEntity as a content row.
 */
package com.talrivel.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class FindCourseSection extends SectionEntity<FindCourseEntity> {
    public FindCourseSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

     public FindCourseSection(FindCourseEntity article) {
        super(article);
    }
}
