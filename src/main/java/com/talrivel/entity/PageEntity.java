package com.talrivel.entity;

import java.io.Serializable;

/**
 * Paging block of list responses: entity.page.
 */
public class PageEntity implements Serializable {

    private int totalPageSize;

    public int getTotalPageSize() {
        return totalPageSize;
    }
}
