/*
 * Converts the list entry of a reply's data map into RefundApplyInfo objects and hands the list to
 * the callback. Unlike the detail callbacks, it ignores isSuccess: any body whose data is a map
 * produces exactly one call.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class QuestionRefundListCallback(private val cb: (ArrayList<RefundApplyInfo>)->Unit) :
    BaseCallback<CommonResponseData> {

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        Log.e("tag", "question refund list, code:${response.code()}")
        if (response.body()!=null) {
            HttpUtil.log(Gson().toJson(response.body()))
            val dataMap = response.body()?.data as? LinkedTreeMap<String, Any>
            if (dataMap != null) {
                // The cast is unchecked, so any ArrayList passes. Each element is then reparsed
                // through JSON into RefundApplyInfo.
                val list = dataMap["list"] as? ArrayList<Any>
                val refundList = ArrayList<RefundApplyInfo>()
                if (list != null && list.size > 0) {
                    val gson = Gson()
                    for (item in list) {
                        refundList.add(gson.fromJson(gson.toJson(item), RefundApplyInfo::class.java))
                    }
                }
                cb.invoke(refundList)
            }
        }
    }
}
