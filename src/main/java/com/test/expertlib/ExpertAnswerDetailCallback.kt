/*
 * Turns a successful expert-answer-detail response into an ExpertAnswerDetail and passes it to cb.
 * The data map is serialized back to JSON and parsed into the target class. cb runs at most once,
 * and not at all when the body is null, isSuccess is false, or data is not a map.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class ExpertAnswerDetailCallback(val cb: (ExpertAnswerDetail) -> Unit) :
    BaseCallback<CommonResponseData> {

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(
        call: Call<CommonResponseData>,
        response: Response<CommonResponseData>
    ) {
        Log.e("tag", "code:${response.code()}")
        var res = response.body()
        if (res != null) {
            Log.e(
                "tag",
                "expert question answer detail, issuccess:${res.isSuccess}, msg: ${res.msg}, code: ${res.code}, timestamp:${res.timestamp}, data: ${res.data}"
            )
            if (res.isSuccess) {
                (response.body()?.data as? LinkedTreeMap<*, *>)?.let { map ->
                    Gson().let {
                        // The toJson/fromJson round-trip turns Gson's generic LinkedTreeMap into
                        // the typed class; fields missing from the map are left unset by Gson.
                        it.fromJson(it.toJson(map), ExpertAnswerDetail::class.java)
                    }.let {
                        cb(it)
                    }
                }
            }
        }
    }
}
