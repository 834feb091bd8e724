package com.test.expertlib

import android.util.Log
import retrofit2.Call
import retrofit2.Response

/**
 * For a first application and a repeated one alike: cb gets the body's isSuccess flag. A null body
 * never reaches cb.
 */
class ApplyExpertCallback(private val cb: (success: Boolean) -> Unit) : BaseCallback<CommonResponseData> {
    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        Log.e("tag", "code:" + response.code())
        response.body()?.run {
            Log.e("tag",
                "apply expert, issuccess:$isSuccess, msg: $msg, code: $code, timestamp:$timestamp, data: $data")
            cb(isSuccess)
        }
    }
}
