/*
 * Holds one evaluation entry: topic title, user, text, avatar and date.
 */
package com.test.expertlib

class EvaluationInfo(val topicTitle: String, val username: String, val evaluationContent: String, val avatarUrl: String, val createDate: String) {

}
