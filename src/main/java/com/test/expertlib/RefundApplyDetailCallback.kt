/*
 * Hands one RefundApplyDetailInfo to the callback, but only when the reply has a body, isSuccess
 * is true and data is a map; otherwise it only logs.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class RefundApplyDetailCallback(private val cb: (RefundApplyDetailInfo)->Unit) :
    BaseCallback<CommonResponseData> {

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        Log.e("tag", "refund detail, code:${response.code()}")
        if (response.body()!=null) {
            HttpUtil.log(Gson().toJson(response.body()))
            if (response.body()!!.isSuccess) {
                val detail = response.body()?.data as? LinkedTreeMap<String, Any>
                if (detail != null) {
                    val gson = Gson()
                    // The generic map is written back to JSON and read as RefundApplyDetailInfo,
                    // which maps its keys onto the class's fields.
                    val item = gson.fromJson(gson.toJson(detail), RefundApplyDetailInfo::class.java)
                    cb(item)
                }
            }
        }
    }
}
