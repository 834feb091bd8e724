/*
 * Parses the login reply into a LoginInfo and hands it to cb, but only for a non-null body with
 * isSuccess true. Data is not cast to a map first. Whatever data holds is serialized to JSON as it
 * is and parsed straight into LoginInfo.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Response

class LoginCallback(private val cb : (LoginInfo) -> Unit) : BaseCallback<CommonResponseData>{

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        val body = response.body()
        body?.let {
            if (it.isSuccess) {
                Log.e(
                    "tag",
                    "apply expert again, issuccess:" + it.isSuccess + ", msg: " + body.msg
                            + ", code: " + body.code + ", timestamp:" + body.timestamp
                            + ", data: " + body.data
                )

                val json = Gson().toJson(body.data)
                val info: LoginInfo = Gson().fromJson(json, LoginInfo::class.java)
                cb.invoke(info)
            }
        }
    }
}
