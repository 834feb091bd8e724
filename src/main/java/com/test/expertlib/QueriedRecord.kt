/*
 * Holds the summary fields of one consultation order; the id is a String and the price is a Float.
 */
package com.test.expertlib

class QueriedRecord(
        val consultOrderId: String,
        val nickname: String,
        val avatarUrl: String,
        val topicTitle: String,
        val orderPrice: Float,
        val consultOrderFlowEnum: Int,
        val consultOrderFlowEnumString: String,
        val createDate: String
)
