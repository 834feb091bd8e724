/*
 * Read-only holder for one order's detail, including the question text, nickname, evaluation,
 * attachment JSON and a list of OrderReplyInfo replies.
 */
package com.test.expertlib

/**
 * All properties are non-null vals, so every value must be supplied when the object is built.
 */
class QueryOrderDetailInfo(val consultOrderId: Long,//订单Id
                           val topicTitle: String,//话题标题
                           val questionContent: String,//问题描述
                           val nickname: String,//	昵称
                           val avatarUrl: String,//头像图片地址
                           val cancelReason: String,//	取消原因
                           val createDate: String,//	创建时间
                           val evaluationStar: Float,
                           val evaluationContent: String,
                           val attachmentUrlJson: String,//附件列表JSON
                           val ConsultOrderReplyList: ArrayList<OrderReplyInfo>)
