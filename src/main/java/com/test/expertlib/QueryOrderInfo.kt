/*
 * Read-only record of one order's expert, topic, price, status and creation time.
 */
package com.test.expertlib

/**
 * orderPrice is kept as a String, so it is displayed as given rather than calculated on.
 */
class QueryOrderInfo(val consultOrderId: Long,
                     val realName: String,
                     val jobTitle: String,
                     val avatarUrl: String,
                     val topicTitle: String,
                     val orderPrice: String,
                     val cancelPersonEnum: Int,//	2专家
                     val consultOrderFlowEnum: Int,//	1待支付, //2进行中 //3已支付 //4已拒单  //5待评价 //6已评价
                     val consultOrderFlowEnumString: String,//	描述
                     val createDate: String)//	下单时间
