/*
 * Extracts the sameMonthIncome and expertWalletBalance values from a wallet reply and passes them
 * to cb in that order. Both start at 0.0 and are overwritten only when isSuccess is true and data
 * is a map. A null body leaves cb uncalled.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class MyWalletCallback(private val cb : (Double, Double) -> Unit) : BaseCallback<CommonResponseData>{

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        val body = response.body()
        HttpUtil.log("code:" + response.code())

        body?.let {
            Log.e("tag", "my wallet, issuccess:" + it.isSuccess + ", msg: " + body.msg + ", code: " + body.code + ", timestamp:" + body.timestamp + ", data: " + body.data)

            var sameMonthIncome = 0.0
            var expertWalletBalance = 0.0
            if(it.isSuccess) {
                Gson()
                val dataMap = it.data as? LinkedTreeMap<String, Any>
                dataMap?.let {
                    // The casts to Double follow from Gson reading untyped JSON numbers as Double,
                    // so a value of 120 arrives as 120.0.
                    sameMonthIncome = it["sameMonthIncome"] as Double
                    expertWalletBalance = it["expertWalletBalance"] as Double
                }
            }
            // Zero values are reported when the request failed or carried no data
            cb.invoke(sameMonthIncome, expertWalletBalance)
        }
    }
}
