/*
 * Logs the HTTP code and the body's status fields, then re-parses a successful body's data into a
 * QuestionOrderExpertDetail and passes it to cb.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class ExpertDetailOnQuestionOrderCallback(private val cb: (QuestionOrderExpertDetail) -> Unit) : BaseCallback<CommonResponseData> {

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        Log.e("tag", "code:${response.code()}")
        response.body()?.let {
            Log.e("tag", "expert detail, issuccess:${it.isSuccess}, msg: ${it.msg}, code: ${it.code}, timestamp:${it.timestamp}, data: ${it.data}")
            if (it.isSuccess) {
                val data = response.body()?.data
                data?.let {
                    // Only a JSON object (Gson's LinkedTreeMap) is converted. Any other data shape
                    // leaves cb uncalled, as does a missing body or isSuccess false.
                    if (it is LinkedTreeMap<*, *>) {
                        val gson = Gson()
                        cb.invoke(gson.fromJson(gson.toJson(it), QuestionOrderExpertDetail::class.java))
                    }
                }
            }
        }
    }
}
