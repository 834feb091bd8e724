package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

/**
 * Delivers data as one RefundInfo, only when isSuccess is true and data is a JSON object.
 * succ, when given, gets only the server's isSuccess flag for any reply with a body.
 */
class SupplementQueryCallback(private val cb: (RefundInfo)->Unit = {}, private val succ: ((isSuccess: Boolean) -> Unit)? = null) :
    BaseCallback<CommonResponseData> {

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        Log.e("tag", "code:${response.code()}")
        if (response.body()!=null) {
            val res = response.body()
            Log.e("tag", "supplement query, issuccess:${res?.isSuccess}, " +
                    "msg: ${res?.msg}, code: ${res?.code}, timestamp:${res?.timestamp}, data: ${res?.data}")
            succ?.invoke(res!!.isSuccess)
            // res is the body already checked for null above, so !! cannot throw.
            if (res!!.isSuccess) {
                val refundInfo = response.body()?.data as? LinkedTreeMap<String, Any>
                if (refundInfo != null) {
                    val gson = Gson()
                    // Round-trips through JSON to get a typed RefundInfo.
                    val data = gson.fromJson(gson.toJson(refundInfo), RefundInfo::class.java)
                    cb(data)
                }
            }
        }
    }
}
