package com.test.expertlib

/**
 * One message-list row; messageTypeCode picks the screen in showMessageDetail.
 */
class MessageInfo(
        val messageTypeName: String,//消息名称
        val messageTypeCode: String,//消息类型编码
        val bizId: String,//业务id
        val receiveUserTypeEnum: Int,//接收用户类型
        val lastMessageCreateDate: String//消息创建时间
)
