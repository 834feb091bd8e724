/*
 * Turns the data object of a successful search reply into one SearchResult for the callback,
 * logging the code and the whole body first. One Gson instance serves both the log and the
 * conversion.
 */
package com.test.expertlib

import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class SearchCallback(private val cb: (SearchResult)->Unit) : BaseCallback<CommonResponseData> {

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        HttpUtil.log("search page, code:${response.code()}")
        if (response.body() != null) {
            val gson = Gson()
            HttpUtil.log(gson.toJson(response.body()))
            // A reply with isSuccess false is logged but not delivered.
            if (response.body()!!.isSuccess) {
                val items = response.body()?.data as? LinkedTreeMap<String, Any>
                if (items != null) {
                    val result = gson.fromJson(gson.toJson(items), SearchResult::class.java)
                    cb.invoke(result)
                }
            }
        }
    }
}
