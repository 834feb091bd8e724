/*
 * Turns the response's data, expected as a JSON array, into ExpertCategory objects for cb. Each
 * element goes through a Gson toJson/fromJson round-trip.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Response

class ExpertCategoryCallback(val cb: (ArrayList<ExpertCategory>) -> Unit) :
    BaseCallback<CommonResponseData> {

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(
        call: Call<CommonResponseData>,
        response: Response<CommonResponseData>
    ) {
        var res = response.body()
        if (res != null) {
            Log.e(
                "tag",
                "expert catetgory, issuccess:${res.isSuccess}, msg: ${res.msg}, code: ${res.code}, timestamp:${res.timestamp}, data: ${res.data}"
            )
            (res.data as? ArrayList<*>).let {
                // The let block runs even when the cast gives null, so cb still gets an empty list
                // when data is missing or not an array; only a null body skips cb.
                val arr = ArrayList<ExpertCategory>()
                it?.let {
                    val gson = Gson()
                    it.forEach {
                        // Elements are converted in iteration order, so arr keeps the server's
                        // order.
                        arr.add(gson.fromJson(gson.toJson(it), ExpertCategory::class.java))
                    }
                }
                cb(arr)
            }
        }
    }
}
