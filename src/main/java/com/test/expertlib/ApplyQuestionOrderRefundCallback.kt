/*
 * Maps a refund request response to a Boolean for cb, logging status and body fields first. Unlike
 * several sibling callbacks, cb is called in every case.
 */
package com.test.expertlib

import android.util.Log
import retrofit2.Call
import retrofit2.Response

class ApplyQuestionOrderRefundCallback(private val cb: (success: Boolean) -> Unit) : BaseCallback<CommonResponseData> {
    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        val body = response.body()

        Log.e("tag", "code:" + response.code())
        // With a null body, cb is invoked with false.
        body?.run {
            Log.e("tag",
                "subject detail, issuccess:" + body.isSuccess + ", msg: " + body.msg + ", code: " + body.code + ", timestamp:" + body.timestamp + ", data: " + body.data)
            // run returns cb's Unit result, which is non-null, so the elvis branch below fires
            // only when body itself is null.
            cb(isSuccess)
        } ?: cb(false)
    }
}
