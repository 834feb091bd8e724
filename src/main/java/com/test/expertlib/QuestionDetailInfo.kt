/*
 * Holds one question's detail data; like count and like and follow flags are var, so they can be
 * reassigned after loading while the rest stays fixed.
 */
package com.test.expertlib

class QuestionDetailInfo(val realName: String, //发送人姓名
                         val avatarUrl: String,//发送人头像
                         val questionTitle: String,//主题
                         val questionContent: String,//提问内容
                         var likeNumber: Int,//点赞数量
                         val replyNumber: Int,//回复数量
                         var boolLikeEnum: Int,//是否点赞
                         var boolFollowEnum: Int,//是否关注
                         val createDate: String, //创建日期
                         val attachmentUrlJson: String)//附件地址
