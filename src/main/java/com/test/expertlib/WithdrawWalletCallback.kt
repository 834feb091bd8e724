package com.test.expertlib

import android.util.Log
import retrofit2.Call
import retrofit2.Response

/**
 * Passes only the server's isSuccess flag to cb. A null body or a transport failure passes false.
 */
class WithdrawWalletCallback(private val cb:(Boolean) -> Unit):BaseCallback<CommonResponseData> {
    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
        cb(false)
    }

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        val r = response.body()
        HttpUtil.log("code:" + response.code())
        if(r != null) {
            Log.e("tag", "withdraw wallet, issuccess:" + r.isSuccess + ", msg: " + r.msg + ", code: " + r.code + ", timestamp:" + r.timestamp + ", data: " + r.data)
            cb(r.isSuccess)
        } else {
            cb(false)
        }
    }
}
