/*
 * Reports whether deleting a subject succeeded. It logs the body fields and passes isSuccess to
 * cb. Failures are handled only by BaseCallback.
 */
package com.test.expertlib

import android.util.Log
import retrofit2.Call
import retrofit2.Response

class DeleteSubjectCallback(val cb: (Boolean) -> Unit) :
    BaseCallback<CommonResponseData> {

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(
        call: Call<CommonResponseData>,
        response: Response<CommonResponseData>
    ) {

        var res = response.body()
        // Only a non-null body is logged and reported; a null body ends the call without cb.
        if (res != null) {
            Log.e(
                "tag",
                "delete subject, issuccess:${res.isSuccess}, msg: ${res.msg}, code: ${res.code}, timestamp:${res.timestamp}, data: ${res.data}"
            )
            cb(res.isSuccess)
        }
    }
}
