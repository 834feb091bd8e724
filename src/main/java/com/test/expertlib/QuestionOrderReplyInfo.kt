/*
 * Holds one reply on a question: author, avatar, content, date and two integer type codes.
 */
package com.test.expertlib

class QuestionOrderReplyInfo(
        val username: String,
        val avatarUrl: String,
        val replyContent: String,
        val createDate: String,
        val replyUserTypeEnum: Int,
        val contentTypeEnum: Int
) {
}
