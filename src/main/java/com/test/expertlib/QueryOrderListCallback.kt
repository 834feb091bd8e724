/*
 * Builds a list of QueryOrderInfo from the "list" array inside the response's data object and
 * passes it to cb. isSuccess is not consulted, so an unsuccessful body with a map payload still
 * produces a list, possibly empty.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class QueryOrderListCallback(private val cb: (ArrayList<QueryOrderInfo>) -> Unit):
    BaseCallback<CommonResponseData> {
    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure (call, t)
    }

    override fun onResponse(
        call: Call<CommonResponseData>,
        response: Response<CommonResponseData>) {
        val resp = response.body()
        Log.e("tag", "query order list, code:${response.code()}")
        resp?.let {
            HttpUtil.log(Gson().toJson(it))
            val map = response.body()?.data as? LinkedTreeMap<*,*>
            map?.let {
                // A missing or non-array "list" leaves retList empty, and cb is still called with
                // it; only a null body or non-map data skips cb.
                val list = map["list"] as? ArrayList<*>
                val retList = arrayListOf<QueryOrderInfo>()
                list?.let {
                    if(it.size > 0) {
                        val gson = Gson()
                        it.forEach { element ->
                            val jsonData = gson.toJson(element)
                            val orderInfo = gson.fromJson(jsonData, QueryOrderInfo::class.java
                            )
                            retList.add(orderInfo)
                        }
                    }
                }
                cb(retList)
            }
        }
    }
}
