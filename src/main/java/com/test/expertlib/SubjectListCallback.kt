/*
 * Extracts SubjectInfo items from a response whose data is a map holding an array under the key
 * list, then gives them to cb. It needs a body, isSuccess true and map-shaped data. Otherwise cb
 * is not called, and failures only reach the base handler.
 */
package com.test.expertlib

import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class SubjectListCallback(private val cb:(ArrayList<SubjectInfo>) -> Unit):BaseCallback<CommonResponseData> {
    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        HttpUtil.log("subject list,code:" + response.code())
        val r = response.body()
        if(r != null) {
            HttpUtil.log(Gson().toJson(r))
            if(r.isSuccess) {
                val dataMap = response.body()?.data as? LinkedTreeMap<*, *>
                if(dataMap != null) {
                    // A missing or non-list entry still calls cb, with an empty list. A non-map
                    // data skips cb entirely.
                    val list = dataMap["list"] as? ArrayList<*>
                    val subArray = ArrayList<SubjectInfo>()
                    if(list != null && list.size > 0) {
                        val gson = Gson()
                        for(i in list) {
                            // Each element goes through a JSON round trip to become a SubjectInfo.
                            subArray.add(gson.fromJson(gson.toJson(i), SubjectInfo::class.java))
                        }
                    }
                    cb(subArray)
                }
            }
        }

    }
}
