/*
 * Holds one refund application's full detail: order, expert and approval fields, with approvalEnum
 * as a numeric state code alongside its text form approvalEnumString.
 */
package com.test.expertlib

class RefundApplyDetailInfo(
    val refundApplyId: String,
    val topicTitle: String,
    val description: String,
    val refundCause: String,
    val orderPrice: Float,
    val realName: String,
    val jobTitle: String,
    val avatarUrl: String,
    val approvalEnum: Int,
    val approvalEnumString: String,
    val approvalResult: String,
    val createDate: String,
    val consultOrderCreateDate: String
)
