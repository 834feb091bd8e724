/*
 * Hands the user agreement text to cb. For any non-null body, cb is called exactly once: with data
 * cast to String when isSuccess is true, and with an empty string otherwise. A null body, or a
 * failure handled by BaseCallback's default onFailure, leaves cb uncalled.
 */
package com.test.expertlib

import android.util.Log
import retrofit2.Call
import retrofit2.Response

class UserAgreementCallback(private val cb : (String) -> Unit) : BaseCallback<CommonResponseData>{

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        val body = response.body()
        body?.let {
            Log.e(
                "tag",
                "get user agreement, issuccess:" + it.isSuccess + ", msg: " + body.msg
                        + ", code: " + body.code + ", timestamp:" + body.timestamp
                        + ", data: " + body.data
            )
            if (it.isSuccess) {
                cb.invoke(body.data as String)
            } else {
                cb.invoke("")
            }
        }
    }

}
