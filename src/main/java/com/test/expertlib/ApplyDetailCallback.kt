/*
 * Converts a successful response's data into an ExpertApplyInfo and hands it to cb; with a null
 * body or isSuccess false, cb is not called.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Response

class ApplyDetailCallback(private val cb: (ExpertApplyInfo) -> Unit?) : BaseCallback<CommonResponseData> {

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        response.body()?.let {
            Log.e("tag", "get user agreement, issuccess:${it.isSuccess}, msg: ${it.msg}, code: ${it.code}, timestamp:${it.timestamp}, data: ${it.data}")
            if (it.isSuccess) {
                val g = Gson()
                // Serializing data back to JSON and parsing it again maps Gson's generic shape
                // onto the typed class.
                val info = g.fromJson(g.toJson(it.data), ExpertApplyInfo::class.java)
                cb.invoke(info)
            }
        }
    }
}
