/*
 * Reports the outcome of confirming a question order. The HTTP code and response fields are logged
 * first, then the body's isSuccess goes straight to cb. onFailure adds nothing beyond
 * BaseCallback.
 */
package com.test.expertlib

import android.util.Log
import retrofit2.Call
import retrofit2.Response

//客户确认完等待付款的订单
class ConfirmQuestionOrderCallback(val cb: (succ: Boolean) -> Unit) :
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
        if (res != null) {
            Log.e(
                "tag",
                "pay question order, code:${response.code()}, issuccess:${res.isSuccess}, msg: ${res.msg}, code: ${res.code}, timestamp:${res.timestamp}, data: ${res.data}"
            )
            // cb receives false as well as true; only a null body, such as on a non-2xx reply,
            // prevents the call.
            cb(res.isSuccess)
        }
    }
}
