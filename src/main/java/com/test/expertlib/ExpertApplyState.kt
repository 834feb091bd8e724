package com.test.expertlib

/**
 * 专家申请页面状态 的 数据类
 */


class ExpertApplyState(
    val approvalEnum: Int,
    val approvalEnumString: String,

    val approvalResult: String // 审批意见
)
