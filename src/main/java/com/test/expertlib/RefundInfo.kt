/*
 * Holds refund record fields: payLogId is a Long, orderPrice a Float, and approvalEnum the numeric
 * state.
 */
package com.test.expertlib

class RefundInfo(
    val topicTitle: String,
    val orderPrice: Float,
    val realName: String,
    val jobTitle: String,
    val avatarUrl: String,
    val approvalEnum: Int,
    val approvalEnumString: String,
    val description: String,
    val payLogId: Long,
    val createDate: String
)
