/*
 * Converts the data object of a successful order-detail response into an OrderDetailInfo for cb. A
 * null body, isSuccess false or non-map data all end without calling cb, and onFailure only defers
 * to BaseCallback.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class QueryOrderDetailCallback(private val cb: (OrderDetailInfo) -> Unit):
    BaseCallback<CommonResponseData> {
    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure (call, t)
    }

    override fun onResponse(
        call: Call<CommonResponseData>,
        response: Response<CommonResponseData>) {

        Log.e("tag", "query detail, code:${response.code()}")
        val resp = response.body()
        resp?.let {
            HttpUtil.log(Gson().toJson(it))
            if(it.isSuccess) {
                val map = response.body()?.data as? LinkedTreeMap<*,*>
                map?.let {
                    val gson = Gson()
                    // The untyped map is written back to JSON and parsed again so Gson can bind it
                    // to OrderDetailInfo's fields.
                    val jsonData = gson.toJson(it)
                    val detailInfo = gson.fromJson(jsonData, OrderDetailInfo::class.java)
                    cb(detailInfo)
                }
            }
        }
    }
}
