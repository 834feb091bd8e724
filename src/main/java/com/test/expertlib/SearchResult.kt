/*
 * Groups the question list and expert list of a search.
 */
package com.test.expertlib

class SearchResult(val normalQuestionList: ArrayList<QuestionInfo>, val expertList: ArrayList<Expert>) {

}
