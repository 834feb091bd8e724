/*
 * Holds a summary of one refund application; unlike the detail class, orderPrice here is a String,
 * not a Float.
 */
package com.test.expertlib

class RefundApplyInfo(
    val refundApplyId: String,
    val realName: String,
    val jobTitle: String,
    val avatarUrl: String,
    val topicTitle: String,
    val orderPrice: String,
    val approvalEnum: Int,
    val approvalEnumString: String,
    val createDate: String
)
