/*
 * Logs the status and body fields of an add response, then hands the body's isSuccess flag to cb.
 */
package com.test.expertlib

import android.util.Log
import retrofit2.Call
import retrofit2.Response

class AddSubjectCallback(private val cb: (success: Boolean) -> Unit) : BaseCallback<CommonResponseData> {
    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        Log.e("tag", "code:" + response.code())
        // Retrofit leaves body null on error responses, and then cb is not called.
        response.body()?.run {
            Log.e("tag",
                "add subject, issuccess:$isSuccess, msg: $msg, code: $code, timestamp:$timestamp, data: $data")
            cb(isSuccess)
        }
    }

}
