/*
 * Holds one search-history row: id is the table key, null until an insert assigns it, and keyword
 * is the saved text.
 */
package com.talrivel.course96k.download.entity;

/**
 * One saved search keyword (table SEARCH_HISTORY, see SearchHistoryDao).
 */
public class SearchHistory {

    private Long id;
    private String keyword;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
