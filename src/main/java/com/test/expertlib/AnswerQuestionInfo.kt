/*
 * Immutable holder for one question order's values: id, nickname, avatar URL, title, content,
 * price, creation date, attachment JSON and two integer codes.
 */
package com.test.expertlib

class AnswerQuestionInfo(
    val expertQuestionOrderId: Long,
    val thirdApiNickName: String,
    val thirdApiAvatarUrl: String,
    val questionTitle: String,
    val questionContent: String,
    val orderPrice: Float,
    val boolReplyEnum: Int,
    val createDate: String,
    val attachmentUrlJson: String,
    val grabTypeEnum: Int
)
