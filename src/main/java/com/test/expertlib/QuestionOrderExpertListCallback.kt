/*
 * Turns the data object of a reply into a list of OrderExpertInfo for the callback given at
 * construction, while onFailure only defers to BaseCallback. The callback runs at most once per
 * reply, and not at all when the body is null or data is not a map.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class QuestionOrderExpertListCallback(private val cb: (ArrayList<OrderExpertInfo>)->Unit) :
    BaseCallback<CommonResponseData> {

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        if (response.body()!=null) {
            val res = response.body()
            Log.e("tag", "question order expert list, issuccess:${res?.isSuccess}, " +
                    "msg: ${res?.msg}, code: ${res?.code}, timestamp:${res?.timestamp}, data: ${res?.data}")
            val dataMap = response.body()?.data as? LinkedTreeMap<String, Any>
            if (dataMap != null) {
                val list = dataMap["list"] as? ArrayList<Any>
                val expertList = ArrayList<OrderExpertInfo>()
                if (list != null && list.size > 0) {
                    val gson = Gson()
                    for (item in list) {
                        // Each element is a generic map from the first parse. Writing it back to
                        // JSON and reading it as OrderExpertInfo maps its keys onto that class's
                        // fields.
                        val expert = gson.fromJson(gson.toJson(item), OrderExpertInfo::class.java)
                        expertList.add(expert)
                    }
                }
                cb.invoke(expertList)
            }
        }
    }
}
