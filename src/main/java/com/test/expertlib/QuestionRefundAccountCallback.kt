/*
 * Follows the same path as QueryRefundAccountCallback, differing only in its log text. A
 * successful body with map data is serialized to JSON and parsed into AccountInfo for cb. A null
 * body, isSuccess false or non-map data skips cb, and onFailure defers to BaseCallback's default.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class QuestionRefundAccountCallback(private val cb : (AccountInfo) -> Unit) : BaseCallback<CommonResponseData>{

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(
        call: Call<CommonResponseData>,
        response: Response<CommonResponseData>
    ) {
        Log.e("tag", "question account info, code:" + response.code())
        val body = response.body()
        body?.let {
            HttpUtil.log(Gson().toJson(body))
            if (it.isSuccess) {
                val dataMap = response.body()?.data as? LinkedTreeMap<String, Any>
                dataMap?.let {
                    val jsonData = Gson().toJson(it)
                    cb.invoke(Gson().fromJson(jsonData, AccountInfo::class.java))
                }
            }
        }
    }

}
