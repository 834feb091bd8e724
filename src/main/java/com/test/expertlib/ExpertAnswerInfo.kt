package com.test.expertlib

/**
 * 专家问答列表 的 数据类
 */


class ExpertAnswerInfo(
    val expertQuestionOrderId: Long,
    val thirdApiNickName: String,
    val thirdApiAvatarUrl: String,
    val questionTitle: String,

    val questionOrderFlowEnum: Int,
    val questionOrderFlowEnumString: String,
    val createDate: String

)
