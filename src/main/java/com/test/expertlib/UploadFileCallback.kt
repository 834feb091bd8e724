/*
 * Passes the result of a file upload to cb as a flag plus a string. A null body or a transport
 * failure calls cb not at all.
 */
package com.test.expertlib

import android.util.Log
import retrofit2.Call
import retrofit2.Response

class UploadFileCallback(private val cb:(isSuccess:Boolean, url:String) -> Unit):BaseCallback<CommonResponseData> {
    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        HttpUtil.log("code: " + response.code())
        val r = response.body()
        if(r != null) {
            Log.e("tag", "upload file, issuccess:" + r.isSuccess + ", msg: " + r.msg + ", code: " + r.code + ", timestamp:" + r.timestamp + ", data: " + r.data)
            if(r.isSuccess) {
                // On success, data must hold a String, which is passed as url.
                cb(true, r.data as String)
            } else {
                // An unsuccessful response passes false with an empty string.
                cb(false, "")
            }
        }
    }
}
