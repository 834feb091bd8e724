/*
 * Carries one review: author nickname and avatar, text, time and a numeric grade; EntityPublic
 * holds lists of it.
 */
package com.talrivel.entity;

import java.io.Serializable;

/**
 * One assessment of an expert; tags is a comma-separated list.
 */
public class CommentEntity implements Serializable {

    private String nickname;
    private String avatar;
    private String content;
    /**
     * createTime is kept as the raw string; no parsing or format check happens here.
     */
    private String createTime;
    /**
     * grade is a float, for example 4.5, and reads 0 when unset.
     */
    private float grade;
    private String tags;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public float getGrade() {
        return grade;
    }

    public String getTags() {
        return tags;
    }
}
