/*
 * Gathers question comments from the "list" array in the response's data object into
 * QuestionCommentInfo objects, logging each one, and delivers them through cb. The body fields are
 * logged before parsing, and isSuccess is only logged, never checked.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class QuestionCommentListCallback(private val cb: (ArrayList<QuestionCommentInfo>) -> Unit):
    BaseCallback<CommonResponseData> {
    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure (call, t)
    }

    override fun onResponse(
        call: Call<CommonResponseData>,
        response: Response<CommonResponseData>) {
        val resp = response.body()
        Log.e("tag", "code:${response.code()}")
        resp?.let {
            Log.e(
                "tag",
                "question comment list, issuccess:${it.isSuccess}, msg: ${it.msg}, code: ${it.code}," +
                        " timestamp:${it.timestamp}, data: ${it.data}"
            )
            val map = response.body()?.data as? LinkedTreeMap<*,*>
            map?.let {
                // Without a "list" array retList stays empty but cb still runs; a null body or
                // non-map data ends the call without cb.
                val list = map["list"] as? ArrayList<*>
                val retList = arrayListOf<QuestionCommentInfo>()
                list?.let {
                    if(it.size > 0) {
                        val gson = Gson()
                        // Each element goes through a JSON round trip to bind it to
                        // QuestionCommentInfo, keeping the server's order.
                        it.forEach { element ->
                            val jsonData = gson.toJson(element)
                            val info = gson.fromJson(jsonData, QuestionCommentInfo::class.java
                            )
                            HttpUtil.log(gson.toJson(info))
                            retList.add(info)
                        }
                    }
                }
                cb(retList)
            }
        }
     }
}
