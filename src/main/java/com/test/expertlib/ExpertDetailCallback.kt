/*
 * Parses an expert-detail response into an ExpertDetailInfo for cb, after logging the whole body
 * as JSON. cb runs only when the body exists, isSuccess is true and data is a JSON object.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class ExpertDetailCallback(private val cb: (ExpertDetailInfo) -> Unit) : BaseCallback<CommonResponseData> {

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        Log.e("tag", "expert detail, code:${response.code()}")
        response.body()?.let {
            val json = Gson().toJson(it)
            HttpUtil.log(json)
            if (it.isSuccess) {
                val data = response.body()?.data
                data?.let {
                    // Gson hands untyped JSON objects back as LinkedTreeMap, so data that is a
                    // list, a string or null is skipped without calling cb.
                    if (it is LinkedTreeMap<*, *>) {
                        val gson = Gson()
                        val expertDetailInfo = gson.fromJson(gson.toJson(it), ExpertDetailInfo::class.java)
                        cb.invoke(expertDetailInfo)
                    }
                }
            }
        }
    }
}
