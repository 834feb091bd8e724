/*
 * Builds a list of AnswerQuestionInfo from the "list" array inside the response's data object.
 * Each element arrives from Gson as an untyped map and is converted by a JSON round trip.
 * isSuccess is not checked here.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class AnswerQuestionListCallback(private val cb: (list:ArrayList<AnswerQuestionInfo>) -> Unit) : BaseCallback<CommonResponseData> {
    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        val body = response.body()
        Log.e("tag", "answer question list, code:" + response.code())
        body?.run {
            HttpUtil.log(Gson().toJson(body))
            (response.body()?.data as? LinkedTreeMap<*, *>)?.also { map ->
                val list = map["list"] as? ArrayList<*>
                val result = ArrayList<AnswerQuestionInfo>()
                list?.also { datas ->
                    val gson = Gson()
                    // Items keep the server's order, so three maps in the array become three
                    // AnswerQuestionInfo objects at indexes 0 to 2.
                    for (item in datas) {
                        val info =
                            gson.fromJson(
                                gson.toJson(item), AnswerQuestionInfo::class.java
                            )
                        result.add(info)
                    }
                }
                // cb runs whenever data is a JSON object, even if the list inside it was empty or
                // absent.
                cb(result)
            }
        }
    }
}
