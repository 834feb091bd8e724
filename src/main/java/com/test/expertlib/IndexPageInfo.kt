/*
 * Holds an index page's data: banners, hot-search and recommended experts, questions, and an
 * integer flag.
 */
package com.test.expertlib

import java.util.ArrayList

class IndexPageInfo(
    val boolExpertEnum: Int,
    val bannerList: ArrayList<BannerInfo>,
    val expertHotSearchList: ArrayList<Expert>,
    val expertRecommendList: ArrayList<Expert>,

    val expertQuestionList: ArrayList<QuestionInfo>
) {


}
