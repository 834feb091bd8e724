package com.talrivel.entity;

import java.util.List;

/**
 * Book-service purchase check: a non-empty "info" list means the user has bought the book.
 */
public class CheckIfBuyEntity {

    private List<MyGoldEntity.InfoBean> info;

    public List<MyGoldEntity.InfoBean> getInfo() {
        return info;
    }
}
