package com.test.expertlib

/**
 * 专家问答详情 的 数据类
 */


class ExpertAnswerDetail(
    val expertQuestionOrderId: Long,
    val questionContent: String,
    val questionDate: String,
    val expertRealName: String?, // 专家真实姓名
    val jobTitle: String?,


    val avatarUrl: String, // 头像地址
    val userNickName: String,
    val remainAskNumber: Int?,
    val quesitonTitle: String,
    val replyContent: String,
    val replyDate: String,

    val questionTitle: String,
    val questionOrderFlowEnum: Int,
    val attachmentUrlJson: String, // 问题附件 JSON
      val boolReplyEnum: Int,
    val questionOrderFlowEnumString: String,
    val replyContentList: List<QuestionOrderReplyInfo>

)
