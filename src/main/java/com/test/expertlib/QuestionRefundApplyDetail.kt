/*
 * Holds a refund application: question, price, the person's name, job title and avatar, an
 * approval code with its text, a description, a payment log id and a date.
 */
package com.test.expertlib

class QuestionRefundApplyDetail (
        val questionContent: String,
        val orderPrice: Float,
        val realName: String,
        val jobTitle: String,
        val avatarUrl: String,
        val approvalEnum: Int,
        val approvalEnumString: String,
        val description: String,
        val payLogId: Long,
        val createDate: String)
{

}
