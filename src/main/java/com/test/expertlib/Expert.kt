package com.test.expertlib

import java.util.ArrayList

/**
 * 专家列表的 数据类
 */


class Expert(
    val expertId: Long,
    val userId: Long,
    val ranking: Int,
    val lowestTopicPrice: Float,

    val expertRealName: String,
    val avatarUrl: String, // 头像地址

    val praiseRatio: String, // 认可度

    var boolCollectionEnum: Int,
    val labelList: ArrayList<CategoryInfo>
)
