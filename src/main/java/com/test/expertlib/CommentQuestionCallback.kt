/*
 * Logs the HTTP code and response fields for a comment-question request, then forwards the body's
 * isSuccess to cb. Network failures are left to BaseCallback.onFailure.
 */
package com.test.expertlib

import android.util.Log
import retrofit2.Call
import retrofit2.Response

class CommentQuestionCallback(val cb: (succ: Boolean) -> Unit) :
    BaseCallback<CommonResponseData> {
    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(
        call: Call<CommonResponseData>,
        response: Response<CommonResponseData>
    ) {
        var res = response.body()
        Log.e("tag", "code:${response.code()}")
        // cb fires only when a body was parsed; a null body ends the call without notifying the
        // caller.
        if (res != null) {
            Log.e(
                "tag",
                "comment question, code:${response.code()}, issuccess:${res.isSuccess}, msg: ${res.msg}, code: ${res.code}, timestamp:${res.timestamp}, data: ${res.data}"
            )
            cb(res.isSuccess)
        }
    }
}
