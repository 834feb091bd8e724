package com.talrivel.entity;

import java.util.List;

/**
 * Book-service shelf check: a non-empty "user" list means the book is on the user's shelf.
 */
public class CheckIfAddEntity {

    private List<BookListEntity.UserBean> user;

    public List<BookListEntity.UserBean> getUser() {
        return user;
    }
}
