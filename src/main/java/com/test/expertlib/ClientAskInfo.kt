/*
 * Immutable record for one of the client's question orders, carrying the expert's profile fields,
 * the question title, the creation date as text and the count of asks remaining.
 */
package com.test.expertlib

class ClientAskInfo{

    constructor(expertQuestionOrderId:Long,expertRealName:String,jobTitle:String,avatarUrl:String,
                questionTitle:String,questionOrderFlowEnum:Int,questionOrderFlowEnumString:String,createDate:String,remainAskNumber:Int){
        this.expertQuestionOrderId = expertQuestionOrderId
        this.expertRealName = expertRealName
        this.avatarUrl = avatarUrl
        this.jobTitle = jobTitle
        this.questionTitle = questionTitle
        this.questionOrderFlowEnum = questionOrderFlowEnum
        this.questionOrderFlowEnumString = questionOrderFlowEnumString
        this.createDate = createDate
        this.remainAskNumber = remainAskNumber
    }

    val expertQuestionOrderId:Long
    val expertRealName:String
    val avatarUrl:String
    val jobTitle:String
    val questionTitle:String
    /**
     * The flow state arrives twice, as a number and as a display string; nothing here keeps the
     * two in step.
     */
    val questionOrderFlowEnum:Int
    val questionOrderFlowEnumString:String
    val createDate:String
    val remainAskNumber:Int

}
