/*
 * Reports whether deleting search logs succeeded. It logs the HTTP code and the body as JSON
 * through HttpUtil.log, then passes isSuccess to cb.
 */
package com.test.expertlib

import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Response

class DeleteSearchLogCallback(val cb: (Boolean) -> Unit) :
    BaseCallback<CommonResponseData> {

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(
        call: Call<CommonResponseData>,
        response: Response<CommonResponseData>
    ) {
        var res = response.body()
        HttpUtil.log("delete search log, code:${response.code()}")
        // No cb call happens when the body is null.
        if (res != null) {
            HttpUtil.log(Gson().toJson(res))
            cb(res.isSuccess)
        }
    }
}
