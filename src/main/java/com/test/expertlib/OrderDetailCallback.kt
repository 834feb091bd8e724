/*
 * Converts an order detail reply into an OrderDetailInfo for cb. The response code is logged
 * before the body is read, then the whole body is logged as JSON. cb runs only for a non-null,
 * successful body whose data is a map. That map is round-tripped through JSON into the typed
 * class.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class OrderDetailCallback(private val cb : (OrderDetailInfo) -> Unit) : BaseCallback<CommonResponseData>{

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        Log.e("tag", "order detail, code:" + response.code())
        val body = response.body()
        body?.let {
            HttpUtil.log(Gson().toJson(body))
            if (it.isSuccess) {
                val dataMap = response.body()?.data as? LinkedTreeMap<String, Any>
                dataMap?.let {
                    val jsonData = Gson().toJson(it)
                    val info = Gson().fromJson(jsonData, OrderDetailInfo::class.java)
                    cb.invoke(info)
                }
            }
        }
    }

}
