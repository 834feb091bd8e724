/*
 * Follows the same shape as the query list handler, but for questions. The body is logged as JSON,
 * the "list" entry of the data map is converted into QuestionInfo objects, and cb receives the
 * result. isSuccess is not checked, so only a null body or non-map data keeps cb from running.
 */
package com.test.expertlib

import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class MyQuestionListCallback(private val cb : (ArrayList<QuestionInfo>) -> Unit) : BaseCallback<CommonResponseData>{

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        val body = response.body()
        HttpUtil.log("my question list, code:" + response.code())

        body?.let {

            HttpUtil.log(Gson().toJson(body))

            val dataMap = response.body()?.data as? LinkedTreeMap<String, Any>
            dataMap?.let {
                val list = it["list"] as? ArrayList<*>
                val myQuestionList = ArrayList<QuestionInfo>()
                list?.let {
                    if(it.size > 0) {
                        for (i in list) {
                            // Each element is an untyped parsed value, so a JSON round trip per
                            // element maps it onto QuestionInfo. An empty or missing list still
                            // reaches cb as an empty list.
                            val jsonEachData = Gson().toJson(i)
                            val questionInfo = Gson().fromJson(jsonEachData, QuestionInfo::class.java)
                            myQuestionList.add(questionInfo)
                        }
                    }
                }
                cb.invoke(myQuestionList)
            }
        }
    }
}
