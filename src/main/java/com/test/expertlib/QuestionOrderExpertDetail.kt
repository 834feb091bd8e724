/*
 * Holds one expert's profile as shown for a question order, with rating, order count, response
 * frequency and labels.
 */
package com.test.expertlib

import java.util.ArrayList

/**
 * Unlike the other order classes, the order id here is a String.
 */
class QuestionOrderExpertDetail(
        val expertQuestionOrderId: String,
        val expertRealName: String,
        val jobTitle: String,
        val avatarUrl: String,
        val description: String,
        val evaluationStar: Float,
        val ordersNumber: Int,
        val responseFrequencyEnum: Int,
        val responseFrequencyEnumString: String,
        val labelList: ArrayList<LabelInfo>
)
