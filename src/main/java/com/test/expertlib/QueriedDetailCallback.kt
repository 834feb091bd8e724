/*
 * Turns a successful response's data object into a QueriedDetailInfo and hands it to cb, after
 * logging the HTTP status and the body as JSON. Transport failures go only to BaseCallback.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class QueriedDetailCallback(private val cb: (QueriedDetailInfo) -> Unit):
    BaseCallback<CommonResponseData> {
    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure (call, t)
    }

    override fun onResponse(
        call: Call<CommonResponseData>,
        response: Response<CommonResponseData>) {
        Log.e("tag", "code:${response.code()}")
        val resp = response.body()
        resp?.let {
            HttpUtil.log(Gson().toJson(it))
            if(it.isSuccess) {
                // Null or non-map data makes this cast yield null, so cb is not called; a map is
                // serialized and reparsed so Gson can bind it to typed fields.
                val map = response.body()?.data as? LinkedTreeMap<*,*>
                map?.let {
                    val gson = Gson()
                    val jsonData = gson.toJson(it)
                    cb(gson.fromJson(jsonData, QueriedDetailInfo::class.java))
                }
            }
        }
    }
}
