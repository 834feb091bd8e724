/*
 * Builds a list of QuestionOrderInfo from the list entry of a reply's data map and passes it to
 * the callback, logging the whole body and each rebuilt order on the way. The success flag is not
 * checked, so any body with a map as data reaches the callback.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class QuestionOrderListCallback(private val cb: (ArrayList<QuestionOrderInfo>)->Unit) :
    BaseCallback<CommonResponseData> {

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        Log.e("tag", "question order list, code:"+response.code())
        if (response.body()!=null) {
            HttpUtil.log(Gson().toJson(response.body()))
            val dataMap = response.body()?.data as? LinkedTreeMap<String, Any>
            if (dataMap != null) {
                val list = dataMap["list"] as? ArrayList<Any>
                val orderList = ArrayList<QuestionOrderInfo>()
                // A missing, non-list or empty entry still yields a call, with an empty list.
                if (list != null && list.size > 0) {
                    val gson = Gson()
                    for (item in list) {
                        val order = gson.fromJson(gson.toJson(item), QuestionOrderInfo::class.java)
                        HttpUtil.log(gson.toJson(order))
                        orderList.add(order)
                    }
                }
                cb.invoke(orderList)
            }
        }
    }
}
