/*
 * Holds one consultation order in full: the question, the asker, the price, the rating,
 * cancellation details and the reply list. Its fields match those that QueriedDetailActivity reads
 * from the queriedDetail result. Only approvalEnum is nullable.
 */
package com.test.expertlib

class QueriedDetailInfo(
        val consultOrderId: Long,
        val topicTitle: String,
        val questionContent: String,
        val nickname: String,
        val cancelTip: String,
        val avatarUrl: String,
        val cancelReason: String,
        val createDate: String,
        val orderPrice: String,
        val evaluationStar: String,
        val evaluationContent: String,
        val attachmentUrlJson: String,
        val consultOrderReplyList: ArrayList<QueryOrderReplyInfo>,
        val consultOrderFlowEnum: Int,
        val consultOrderFlowEnumString: String,
        val approvalEnum: Int?)
