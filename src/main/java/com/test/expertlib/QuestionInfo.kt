package com.test.expertlib

/**
 * Holds both normalQuestionId and questionId; only normalQuestionId can be reassigned, along with
 * the like and follow fields.
 */
class QuestionInfo(
        var normalQuestionId: Long,//提问id
        val questionId: Long,//提问Id
        val realName: String,//提问人
        val avatarUrl: String,//提问人头像
        val questionTitle: String,//主题
        val questionContent: String,//提问内容
        var likeNumber: Int,//点赞数量
        val replyNumber: Int,//回复数量
        var boolLikeEnum: Int,//是否点赞
        var boolFollowEnum: Int,//是否关注
        val createDate: String, //创建日期
        val attachmentUrlJson: String,//附件地址
        val questionImage: String,//提问图片
        val approvalResult: String,//状态
        val approvalEnum: Int,//是否同意
        val approvalEnumString: String)
