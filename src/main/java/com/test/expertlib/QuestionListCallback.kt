/*
 * Converts each entry of the "list" array inside the response's data object into a QuestionInfo
 * and hands the resulting list to cb. The body is logged but isSuccess is not checked, so a map
 * payload always reaches cb, even with no list.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class QuestionListCallback(private val cb: (ArrayList<QuestionInfo>) -> Unit):
    BaseCallback<CommonResponseData> {
    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure (call, t)
    }

    override fun onResponse(
        call: Call<CommonResponseData>,
        response: Response<CommonResponseData>) {
        val resp = response.body()
        Log.e("tag", "question list, code:${response.code()}")
        resp?.let {
            HttpUtil.log(Gson().toJson(it))
            val map = response.body()?.data as? LinkedTreeMap<*,*>
            map?.let {
                // A missing or non-array "list" gives cb an empty list; a null body or non-map
                // data returns without calling cb.
                val list = map["list"] as? ArrayList<*>
                val retList = arrayListOf<QuestionInfo>()
                list?.let {

                    if(it.size > 0) {
                        val gson = Gson()
                        it.forEach { element ->
                            // every element must be a map; anything else fails the cast
                            val elementMap = element as LinkedTreeMap<String, Any>
                            // The JSON round trip binds each map to QuestionInfo, adding results
                            // in list order.
                            val jsonData = gson.toJson(element)
                            val info = gson.fromJson(jsonData, QuestionInfo::class.java
                            )
                            retList.add(info)
                        }
                    }
                }
                cb(retList)
            }
        }
    }
}
