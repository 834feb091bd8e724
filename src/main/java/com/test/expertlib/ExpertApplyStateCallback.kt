/*
 * Reads an expert's application state and reports it to cb as three values: approvalEnum,
 * approvalEnumString and approvalResult. Only successful, non-null bodies are handled. data is
 * converted into ExpertApplyState through a Gson round-trip.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Response

class ExpertApplyStateCallback(val cb: (Int, String, String) -> Unit) :
    BaseCallback<CommonResponseData> {

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(
        call: Call<CommonResponseData>,
        response: Response<CommonResponseData>
    ) {
        HttpUtil.log("code: ${response.code()}")
        var res = response.body()
        // When isSuccess is false, only the HTTP code is logged and cb is not called.
        if (res != null && res.isSuccess) {
            Log.e(
                "tag",
                "expert apply state, issuccess:${res.isSuccess}, msg: ${res.msg}, code: ${res.code}, timestamp:${res.timestamp}, data: ${res.data}"
            )
            (if (res.data != null) {
                Gson().fromJson(Gson().toJson(res.data), ExpertApplyState::class.java)
            } else {
                null
            }).let {
                // Null data or null fields fall back to 0, "" and "", so a missing state arrives
                // as (0, "", "").
                cb(
                    it?.approvalEnum ?: 0, it?.approvalEnumString ?: "", it?.approvalResult ?: ""
                )
            }
        }
    }
}
