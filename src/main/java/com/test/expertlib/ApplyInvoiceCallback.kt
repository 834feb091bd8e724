/*
 * Logs an invoice application response twice, raw and as JSON, then passes the body's isSuccess
 * flag to cb.
 */
package com.test.expertlib

import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Response

class ApplyInvoiceCallback(private val cb: (success: Boolean) -> Unit) : BaseCallback<CommonResponseData> {
    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        HttpUtil.log("body: " + response.body())
        val body = response.body()
        HttpUtil.log("apply invoice, " + response.code())
        // Only a non-null body leads to cb; a null body ends the call after logging.
        body?.run {
            HttpUtil.log(Gson().toJson(this))
            cb(isSuccess)
        }
    }
}
