/*
 * Turns a subject detail response into one SubjectInfo for cb. cb runs only when the body is
 * present, isSuccess is true and data is a map. In every other case, failures included, it is
 * never called.
 */
package com.test.expertlib

import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class SubjectDetailCallback(private val cb:(SubjectInfo) -> Unit):BaseCallback<CommonResponseData> {
    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        HttpUtil.log("subject detail, code:" + response.code())
        val r = response.body()
        if(r != null) {
            HttpUtil.log(Gson().toJson(r))
            if(r.isSuccess) {
                val dataMap = response.body()?.data as? LinkedTreeMap<*, *>
                if(dataMap != null) {
                    val gson = Gson()
                    // The map is re-serialised and parsed as SubjectInfo to build the typed object
                    // from untyped data.
                    cb(gson.fromJson(gson.toJson(dataMap), SubjectInfo::class.java))
                }
            }
        }

    }
}
