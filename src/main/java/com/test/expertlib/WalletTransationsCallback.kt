/*
 * Builds WalletTransation items from a response whose data is a map holding an array under list,
 * then hands them to cb. Unlike the subject list handler, it never checks isSuccess, so any
 * non-null body with map data reaches cb. A null body, non-map data or a transport failure leaves
 * cb uncalled.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class WalletTransationsCallback(private val cb:(ArrayList<WalletTransation>) -> Unit):BaseCallback<CommonResponseData> {
    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        val r = response.body()
        HttpUtil.log("code:" + response.code())
        if(r != null) {
            Log.e("tag", "wallet page, issuccess:" + r.isSuccess + ", msg: " + r.msg + ", code: " + r.code + ", timestamp:" + r.timestamp + ", data: " + r.data)
            val dataMap = response.body()?.data as? LinkedTreeMap<*, *>
            if(dataMap != null) {
                // An absent or non-list entry still leads to cb with an empty list.
                val list = dataMap["list"] as? ArrayList<*>
                val walletArray = ArrayList<WalletTransation>()
                if(list != null && list.size > 0) {
                    val gson = Gson()
                    for(i in list) {
                        // The untyped element is re-serialised and parsed to become a
                        // WalletTransation.
                        walletArray.add(gson.fromJson(gson.toJson(i), WalletTransation::class.java))
                    }
                }
                cb(walletArray)
            }
        }

    }
}
