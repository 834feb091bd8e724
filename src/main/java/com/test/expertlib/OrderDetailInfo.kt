/*
 * Read-only record of one consult order's detail: topic, question, price, expert, flow state,
 * flags, cancellation, evaluation, attachment JSON and replies.
 */
package com.test.expertlib

import java.util.ArrayList

/**
 * Fields ending in Enum hold integer codes; consultOrderFlowEnumString carries a text form next to
 * consultOrderFlowEnum.
 */
class OrderDetailInfo(val consultOrderId: Long, val topicTitle: String, val questionContent: String, val orderPrice: Float,
                       val realName: String, val jobTitle: String, val avatarUrl: String, val consultOrderFlowEnum: Int,
                       val consultOrderFlowEnumString: String, val boolCanRefundEnum: Int, val boolCanEvaluateEnum: Int,
                       val boolCanAskEnum: Int, val cancelPersonEnum: Int, val cancelReason: String, val createDate: String,
                       val remainAskNumber: Int, val cancelTip: String, val evaluationStar: Int, val evaluationContent: String,
                       val attachmentUrlJson: String, val consultOrderReplyList: ArrayList<QueryOrderReplyInfo>, val topicId: String,
                       val topicTitleByAgain: String, val topicPrice: Float)
