/*
 * Groups an expert's info with lists of topics and evaluations.
 */
package com.test.expertlib

import java.util.ArrayList

class ExpertDetailInfo
    (
    var expertInfo: ExpertInfo,
    val goodTopicList: ArrayList<TopicInfo>,
    val evaluationList: ArrayList<EvaluationInfo>) {

}
