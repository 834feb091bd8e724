package com.test.expertlib

class ReservationRecord(
    val consultOrderId: String,// 主键
    val nickname: String,// 用户昵称
    val avatarUrl: String,// 用户头像
    val topicTitle: String,// 专题标题
    val orderPrice:Float,
    val consultOrderFlowEnum: Int,// 订单流程枚举0已支付,1待沟通，2待接单，3进行中，4已取消
    val consultOrderFlowEnumString: String,
    val createDate: String
) {

}
