/*
 * Logs a cancel response, first the raw body and then each field, and passes the body's isSuccess
 * flag to cb.
 */
package com.test.expertlib

import android.util.Log
import retrofit2.Call
import retrofit2.Response

class CancelQuestionOrderCallback(private val cb: (success: Boolean) -> Unit) : BaseCallback<CommonResponseData> {
    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        Log.e("tag", "code:" + response.code() + ", message:" + response.body())

        // A null body, as on HTTP error codes, skips this block, so cb is not invoked.
        response.body()?.run {
            Log.e("tag",
                "subject detail, issuccess:" + isSuccess + ", msg: " + msg + ", code: " + code + ", timestamp:" + timestamp + ", data: " + data)

            cb(isSuccess)
        }
    }
}
