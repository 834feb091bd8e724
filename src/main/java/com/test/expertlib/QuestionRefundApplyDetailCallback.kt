/*
 * Delivers one QuestionRefundApplyDetail to the callback, but only when the body exists, its
 * isSuccess flag is true and its data is a map. Every other reply ends after logging, without
 * calling it.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class QuestionRefundApplyDetailCallback(private val cb: (QuestionRefundApplyDetail)->Unit) :
    BaseCallback<CommonResponseData> {

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        Log.e("tag", "question refund detail, code:${response.code()},  body:${response.body()}")
        if (response.body()!=null) {
            HttpUtil.log(Gson().toJson(response.body()))
            if (response.body()!!.isSuccess) {
                val orderItem = response.body()?.data as? LinkedTreeMap<String, Any>
                if (orderItem != null) {
                    val gson = Gson()
                    // The map is serialized back to JSON and parsed as QuestionRefundApplyDetail,
                    // so keys the class does not declare are dropped.
                    val item = gson.fromJson(gson.toJson(orderItem), QuestionRefundApplyDetail::class.java)
                    cb(item)
                }
            }
        }
    }
}
