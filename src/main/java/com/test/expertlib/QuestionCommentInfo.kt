/*
 * Holds one ranked comment on a question: the commenter's name, avatar, text and date.
 */
package com.test.expertlib

class QuestionCommentInfo(
        // 排名
        val ranking:Int,
        // 真实姓名
        val realName:String,
        // 用户头像
        val avatarUrl:String,
        // 回复内容
        val replyContent:String,
        // 评论日期
        val createDate:String
)
