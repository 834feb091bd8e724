/*
 * Holds one question search hit: text, date, like and reply counts.
 */
package com.test.expertlib

class SearchQuestionInfo(val questionTitle: String, val questionContent: String, val createDate: String, val likeNumber: Int,
    val replyNumber: Int) {

}
