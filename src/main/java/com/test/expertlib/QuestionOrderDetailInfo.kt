/*
 * Holds the full detail of one question order: the question text, payment and flow status, the
 * chosen expert's profile and labels, a list of experts, and a refund flag.
 */
package com.test.expertlib

import java.util.ArrayList

/**
 * Flow status comes both as a raw int and as a ready display string.
 */
class QuestionOrderDetailInfo(
        val expertQuestionOrderId: Long,
        val questionTitle: String,
        val questionContent: String,
        val payLogId: Long,
        val questionOrderFlowEnum: Int,
        val questionOrderFlowEnumString: String,
        val createDate: String,
        val orderPrice: Float,
        val expertId: Long,
        val expertRealName: String,
        val jobTitle: String,
        val cancelTip: String,
        val avatarUrl: String,
        val description: String,
        val labelList: ArrayList<LabelInfo>,
        val attachmentUrlJson: String,
        val expertList: ArrayList<QuestionOrderExpertInfo>,
        val boolCanRefundEnum: Int
)
