/*
 * Carries one query's detail fields; only remainAskNum can change after construction.
 */
package com.test.expertlib

class QueryDetailInfo(
    val realName: String,
    val jobTitle: String,
    val topicTitle: String,
    val questionContent: String,
    var remainAskNum: Int,
    val avatarUrl: String,
    val attachmentUrlJson: String
)
