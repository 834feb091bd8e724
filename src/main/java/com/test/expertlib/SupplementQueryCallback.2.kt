package com.test.expertlib

import android.util.Log
import retrofit2.Call
import retrofit2.Response

/**
 * Passes only the server's isSuccess flag to cb. A null body or a transport failure never calls
 * it.
 */
class SupplementQueryCallback(private val cb:(isSuccess:Boolean) -> Unit):BaseCallback<CommonResponseData> {
    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        Log.e("tag", "code:" + response.code())
        val r = response.body()
        if(r != null) {
            Log.e("tag", "supplement query, issuccess:" + r.isSuccess + ", msg: " + r.msg + ", code: " + r.code + ", timestamp:" + r.timestamp + ", data: " + r.data)
            // data is logged but not passed on.
            cb(r.isSuccess)
        }
    }
}
