/*
 * Reports whether an immediate query produced order info. Every path through both methods calls cb
 * once with a Boolean and a NewOrderInfo, using the fixed default NewOrderInfo("0", 0f, "")
 * whenever the result is false. A true result requires a non-null body, isSuccess set and a map
 * payload.
 */
package com.test.expertlib

import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class QueryImmediatelyCallback(private val cb: (Boolean, NewOrderInfo) -> Unit):
    BaseCallback<CommonResponseData> {
    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure (call, t)
        // Transport failures still answer cb after BaseCallback's handling, so the caller sees
        // false with the default order info.
        cb(false, NewOrderInfo("0", 0f, ""))
    }

    override fun onResponse(
        call: Call<CommonResponseData>,
        response: Response<CommonResponseData>) {
        val resp = response.body()
        HttpUtil.log("query immediately,, code:${response.code()}")
        resp?.let {
            HttpUtil.log(Gson().toJson(it))
            if(it.isSuccess) {
                val map = response.body()?.data as? LinkedTreeMap<*,*>
                // A successful body with non-map data reports false to cb.
                map?.let {
                    val gson = Gson()
                    val jsonData = gson.toJson(it)
                    val newOrderInfo = gson.fromJson(jsonData, NewOrderInfo::class.java)
                    cb(true, newOrderInfo)
                } ?: cb(false, NewOrderInfo("0", 0f, ""))
            }else {
                cb(false, NewOrderInfo("0", 0f, ""))
            }
        } ?: cb(false, NewOrderInfo("0", 0f, ""))
    }
}
