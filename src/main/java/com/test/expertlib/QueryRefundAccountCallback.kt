/*
 * Delivers refund account details to cb as an AccountInfo. After logging the code and the body as
 * JSON, it requires a non-null body with isSuccess true and map-shaped data. It then round-trips
 * that map through JSON into AccountInfo. Any other reply leaves cb uncalled, and failures go to
 * BaseCallback.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class QueryRefundAccountCallback(private val cb : (AccountInfo) -> Unit) : BaseCallback<CommonResponseData>{

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(
        call: Call<CommonResponseData>,
        response: Response<CommonResponseData>
    ) {
        Log.e("tag", "query account info, code:" + response.code())
        val body = response.body()
        body?.let {
            HttpUtil.log(Gson().toJson(body))

            if (it.isSuccess) {
                val dataMap = response.body()?.data as? LinkedTreeMap<String, Any>
                dataMap?.let {
                    val jsonData = Gson().toJson(it)
                    cb.invoke(Gson().fromJson(jsonData, AccountInfo::class.java))
                }
            }
        }
    }

}
