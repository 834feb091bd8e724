/*
 * Turns a CommonResponseData reply for the index page into an IndexPageInfo and hands it to cb.
 * The body is logged first. cb runs only when the body is present, isSuccess is true and data is a
 * map. Failures go to BaseCallback's default onFailure, so cb is not called for them.
 */
package com.test.expertlib

import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class IndexPageCallback(private val cb : (IndexPageInfo) -> Unit) : BaseCallback<CommonResponseData>{

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(
        call: Call<CommonResponseData>,
        response: Response<CommonResponseData>
    ) {
        val body = response.body()
        HttpUtil.log("index page, code:" + response.code())
        body?.let {
            HttpUtil.log(Gson().toJson(body))

            if (it.isSuccess) {
                val dataMap = response.body()?.data as? LinkedTreeMap<String, Any>
                dataMap?.let {
                    val jsonData = Gson().toJson(it)
                    cb.invoke(Gson().fromJson(jsonData, IndexPageInfo::class.java))
                }
            }
        }
    }

}
