/*
 * Follows the same flow as the question refund list: it reads the list entry of the data map,
 * rebuilds each element as RefundApplyInfo and passes the list to the callback, logging the body
 * and every rebuilt item. isSuccess is ignored.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class RefundListCallback(private val cb: (ArrayList<RefundApplyInfo>)->Unit) :
    BaseCallback<CommonResponseData> {

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        Log.e("tag", "refund list, code:${response.code()}")

        if (response.body()!=null) {
            HttpUtil.log(Gson().toJson(response.body()))
            val dataMap = response.body()?.data as? LinkedTreeMap<String, Any>
            // When data is absent or not a map, the callback is skipped. When only the list entry
            // is missing, it still gets an empty list.
            if (dataMap != null) {
                val list = dataMap["list"] as? ArrayList<Any>
                val refundList = ArrayList<RefundApplyInfo>()
                if (list != null && list.size > 0) {
                    val gson = Gson()
                    for (item in list) {
                        val refund = gson.fromJson(gson.toJson(item), RefundApplyInfo::class.java)
                        HttpUtil.log(gson.toJson(refund))
                        refundList.add(refund)
                    }
                }
                cb.invoke(refundList)
            }
        }
    }
}
