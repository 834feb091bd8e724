/*
 * Reports whether editing a subject succeeded. It logs the HTTP code and the body fields, then
 * passes isSuccess to cb. onFailure defers to BaseCallback.
 */
package com.test.expertlib

import android.util.Log
import retrofit2.Call
import retrofit2.Response

class EditSubjectCallback(val cb: (Boolean) -> Unit) :
    BaseCallback<CommonResponseData> {

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(
        call: Call<CommonResponseData>,
        response: Response<CommonResponseData>
    ) {

        // The HTTP code is logged before the body check, so it appears even when the body is null
        // and cb is skipped.
        HttpUtil.log("code:${response.code()}")
        var res = response.body()
        if (res != null) {
            Log.e(
                "tag",
                "edit subject, issuccess:${res.isSuccess}, msg: ${res.msg}, code: ${res.code}, timestamp:${res.timestamp}, data: ${res.data}"
            )
            cb(res.isSuccess)
        }
    }
}
