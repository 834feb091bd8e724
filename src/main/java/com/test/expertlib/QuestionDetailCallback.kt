/*
 * Maps a successful question-detail response's data object onto QuestionDetailInfo and passes it
 * to cb, after logging the HTTP status, message and full body. No cb call happens for a null body,
 * isSuccess false or non-map data.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class QuestionDetailCallback(private val cb: (QuestionDetailInfo) -> Unit):
    BaseCallback<CommonResponseData> {
    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure (call, t)
    }

    override fun onResponse(
        call: Call<CommonResponseData>,
        response: Response<CommonResponseData>) {
        Log.e("tag", "question detail, code:${response.code()}, message: ${response.message()}")
        val resp = response.body()
        resp?.let {
            HttpUtil.log(Gson().toJson(it))
            if(it.isSuccess) {
                val map = response.body()?.data as? LinkedTreeMap<*,*>
                // Serializing the map and parsing it back lets Gson fill QuestionDetailInfo's
                // typed fields.
                map?.let {
                    val gson = Gson()
                    val jsonData = gson.toJson(it)
                    val detailInfo = gson.fromJson(jsonData, QuestionDetailInfo::class.java)
                    cb(detailInfo)
                }
            }
        }
    }
}
