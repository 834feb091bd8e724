/*
 * Recursive reply node: each entry carries author display names, avatar, text and add time, and
 * secondReplyList nests more entries of the same type.
 */
package com.talrivel.entity2;

import java.io.Serializable;
import java.util.List;

/**
 * An answer to a question, or (in secondReplyList) a reply to that answer.
 */
public class CommentQuestion implements Serializable {

    private int id;
    private String showname;
    private String nickname;
    private String avatar;
    private String content;
    private String addtime;
    /**
     * May be null on a leaf; depth is bounded only by the data, and every nested node must stay
     * Serializable for the outer object to serialize.
     */
    private List<CommentQuestion> secondReplyList;

    public int getId() {
        return id;
    }

    public String getShowname() {
        return showname;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getAddtime() {
        return addtime;
    }

    public List<CommentQuestion> getSecondReplyList() {
        return secondReplyList;
    }
}
