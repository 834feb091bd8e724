/*
 * Holds the summary fields of one question order for list display, without labels or an expert
 * list.
 */
package com.test.expertlib

/**
 * Attachments stay as a single JSON string.
 */
class QuestionOrderInfo(
        val expertQuestionOrderId: Long,
        val questionTitle: String,
        val orderPrice: Float,
        val questionOrderFlowEnum: Int,
        val questionOrderFlowEnumString: String,
        val expertRealName: String,
        val jobTitle: String,
        val avatarUrl: String,
        val attachmentUrlJson: String,
        val createDate: String
)
