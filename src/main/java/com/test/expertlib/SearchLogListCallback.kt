/*
 * Reads a reply whose data is itself a list and hands the callback a list of SearchLog built from
 * it. Unlike the other list callbacks, there is no map or list key, and isSuccess is only logged.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Response

class SearchLogListCallback(private val cb: (ArrayList<SearchLog>) -> Unit) : BaseCallback<CommonResponseData> {

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        if (response.body() != null) {
            val res = response.body()
            Log.e("tag", "search log list, issuccess:${res?.isSuccess}, " +
                    "msg: ${res?.msg}, code: ${res?.code}, timestamp:${res?.timestamp}, data: ${res?.data}")

            val data = res?.data as? ArrayList<Any>
            val searchLogs = ArrayList<SearchLog>()
            if (data != null && data.size > 0) {
                val gson = Gson()
                for (item in data) {
                    searchLogs.add(gson.fromJson(gson.toJson(item), SearchLog::class.java))
                }
            }
            // Any body gets a call, with an empty list when data is null, not an ArrayList or
            // empty.
            cb.invoke(searchLogs)
        }
    }
}
