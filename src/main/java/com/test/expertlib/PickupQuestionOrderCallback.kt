/*
 * Forwards the server's success flag for a pickup request to the caller's lambda, after logging
 * the HTTP status and every parsed body field.
 */
package com.test.expertlib

import android.util.Log
import retrofit2.Call
import retrofit2.Response

class PickupQuestionOrderCallback(private val cb: (Boolean) -> Unit):
    BaseCallback<CommonResponseData> {
    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure (call, t)
    }

    override fun onResponse(
        call: Call<CommonResponseData>,
        response: Response<CommonResponseData>) {
        val resp = response.body()
        Log.e("tag", "code:${response.code()}")
        // When the body is null, as Retrofit returns for a non-2xx status, cb is never called, and
        // transport failures only reach BaseCallback.
        resp?.let {
            Log.e(
                "tag",
                "pickup order, code:${response.code()}, issuccess:${it.isSuccess}, msg: ${it.msg}, code: ${it.code}," +
                        " timestamp:${it.timestamp}, data: ${it.data}"
            )
            cb(it.isSuccess)
        }

    }
}
