/*
 * Read-only holder for one consult order's expert, topic, remaining asks and expiry.
 */
package com.test.expertlib

class QueryInfo (
    val consultOrderId: Long,
    val realName: String,
    val jobTitle: String,
    val avatarUrl: String,
    val topicTitle: String,
    val remainAskNumber: Int,
    val expireDate: String
)
