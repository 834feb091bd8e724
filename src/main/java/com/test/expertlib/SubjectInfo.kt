/*
 * Holds one subject's detail as passed to the subjectDetail callback, including its category and
 * approval state.
 */
package com.test.expertlib

class SubjectInfo(
    val id: String,
    val topicTitle: String,
    val topicPrice: Float,
    val description: String,
    val expertCategoryId: String,
    val expertCategoryName: String,
    val approvalEnum: Int,
    val approvalEnumString: String,
    val approvalResult: String
)
