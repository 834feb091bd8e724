/*
 * Reports whether liking a question succeeded. Every non-null body is logged and cb receives its
 * isSuccess flag, so a rejection by the server arrives as false. A null body, or a failure handled
 * by BaseCallback's default onFailure, leaves cb uncalled.
 */
package com.test.expertlib

import android.util.Log
import retrofit2.Call
import retrofit2.Response

class LikeQuestionCallback(private val cb : (Boolean) -> Unit) : BaseCallback<CommonResponseData>{

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        val body = response.body()
        Log.e("tag", "code:" + response.code())

        body?.let {
            Log.e("tag", "like question, code:" + response.code() + ", issuccess:" + it.isSuccess + ", msg: " + body.msg
                        + ", code: " + body.code + ", timestamp:" + body.timestamp
                        + ", data: " + body.data)

            cb.invoke(it.isSuccess)
        }
    }
}
