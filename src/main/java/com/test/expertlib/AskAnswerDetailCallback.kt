/*
 * Turns a successful response into one ExpertAnswerDetail by serializing the LinkedTreeMap that
 * Gson produced for data back to JSON and parsing it into the typed class.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class AskAnswerDetailCallback(private val cb: (detail: ExpertAnswerDetail) -> Unit) : BaseCallback<CommonResponseData> {
    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        Log.e("tag", "ask answer detail, code:" + response.code())
        response.body()?.run {
            HttpUtil.log(Gson().toJson(this))
            // run is inline and this return has no label, so it exits onResponse itself and skips
            // cb when isSuccess is false.
            if (!isSuccess) {
                return
            }
            (response.body()?.data as? LinkedTreeMap<*, *>)?.also { map ->
                val gson = Gson()
                val detail =
                    gson.fromJson(
                        gson.toJson(map), ExpertAnswerDetail::class.java
                    )
                cb(detail)
            }
        }
    }
}
