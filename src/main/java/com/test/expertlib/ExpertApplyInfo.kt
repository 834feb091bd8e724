package com.test.expertlib

/**
 * 专家申请信息 的 数据类
 */


class ExpertApplyInfo(
    val id: String,
    val realName: String,
    val expertPhone: String,
    val expertEmail: String,
    val avatarUrl: String, // 专家头像链接
    val jobTitle: String, // 职称
    val jobTitleUrl: String, // 职称附件地址
    val expertCategoryId: String,
    val expertCategoryName: String, //专家分类
    val bankCardNumber: String, // 银行卡账号

    val bankName: String, // 开户行
    val qualificationUrlJson: String, // 资质附件JSON
    val description: String // 介绍
)
