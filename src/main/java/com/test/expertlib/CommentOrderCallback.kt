/*
 * Reports whether a comment-order request succeeded. onResponse logs the HTTP code and the body
 * fields, then passes the body's isSuccess to cb. Network failures go only to BaseCallback.
 */
package com.test.expertlib

import android.util.Log
import retrofit2.Call
import retrofit2.Response

class CommentOrderCallback(val cb: (succ: Boolean) -> Unit) :
    BaseCallback<CommonResponseData> {
    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(
        call: Call<CommonResponseData>,
        response: Response<CommonResponseData>
    ) {
        Log.e("tag", "code:${response.code()}")
        var res = response.body()
        // With a null body, which Retrofit gives for non-2xx replies, cb is not called.
        if (res != null) {
            Log.e(
                "tag",
                "subject detail, issuccess:${res.isSuccess}, msg: ${res.msg}, code: ${res.code}, timestamp:${res.timestamp}, data: ${res.data}"
            )
            cb(res.isSuccess)
        }
    }
}
