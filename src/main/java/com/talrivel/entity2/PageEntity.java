/*
 * Totals of a paged list: the page count and the result count, both ints that stay 0 when the
 * reply omits them.
 */
package com.talrivel.entity2;

import java.io.Serializable;

/**
 * Paging block of list responses: entity.page.
 */
public class PageEntity implements Serializable {

    private int totalPageSize;
    private int totalResultSize;

    public int getTotalPageSize() {
        return totalPageSize;
    }

    public int getTotalResultSize() {
        return totalResultSize;
    }
}
