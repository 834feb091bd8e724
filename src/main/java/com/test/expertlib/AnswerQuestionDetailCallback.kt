/*
 * Turns a successful detail response into one AnswerQuestionInfo. Gson leaves the untyped data
 * field as a LinkedTreeMap, so it is serialized back to JSON and parsed again into the target
 * class.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class AnswerQuestionDetailCallback(private val cb: (bean: AnswerQuestionInfo) -> Unit) : BaseCallback<CommonResponseData> {
    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        Log.e("tag", "answer question detail, code:" + response.code() + ", msg: " + response.message())
        response.body()?.let {
            HttpUtil.log(Gson().toJson(it))
            // return@let leaves only the outer let block, but nothing follows it, so a false
            // isSuccess means cb is never called.
            if (!it.isSuccess) {
                return@let
            }
            (response.body()?.data as? LinkedTreeMap<*, *>)?.let {
                val gson = Gson()
                val detail =
                    gson.fromJson(
                        gson.toJson(it), AnswerQuestionInfo::class.java
                    )
                cb(detail)
            }
        }
    }
}
