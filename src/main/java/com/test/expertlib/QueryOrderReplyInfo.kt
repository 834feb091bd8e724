/*
 * Holds one reply to an order, with integer codes for the replying user's type and the content's
 * type.
 */
package com.test.expertlib

class QueryOrderReplyInfo(
        // 用户名
        val username:String,
        // 用户头像
        val avatarUrl:String,
        // 回复内容
        val replyContent:String,
        // 回复日期
        val createDate:String,
        // 回复用户类型
        val replyUserTypeEnum:Int,
        // 回复内容类型
        val contentTypeEnum:Int
)
