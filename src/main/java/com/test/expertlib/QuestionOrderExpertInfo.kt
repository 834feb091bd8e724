/*
 * Holds a short expert summary with labels, used as an entry in
 * QuestionOrderDetailInfo.expertList.
 */
package com.test.expertlib

import java.util.ArrayList

class QuestionOrderExpertInfo(
        val expertId: Long,
        val expertRealName: String,
        val jobTitle: String,
        val avatarUrl: String,
        val description: String,
        val labelList: ArrayList<LabelInfo>
)
