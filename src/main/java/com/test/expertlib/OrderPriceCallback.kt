package com.test.expertlib

import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

/**
 * cb gets the price only for a successful reply whose data is a JSON object; result gets the
 * body's isSuccess flag for any reply with a body.
 */
class OrderPriceCallback(private val cb: (OrderPriceInfo) -> Unit, private val result: (Boolean) -> Unit) :
    BaseCallback<CommonResponseData> {

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        HttpUtil.log("order price, code:${response.code()}")
        response.body()?.let {
            HttpUtil.log(Gson().toJson(it))
            result(it.isSuccess)
            val map = it.data as? LinkedTreeMap<*, *>
            if (it.isSuccess && map != null) {
                val gson = Gson()
                cb(gson.fromJson(gson.toJson(map), OrderPriceInfo::class.java))
            }
        }
    }
}
