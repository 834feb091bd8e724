/*
 * Turns the data object of a successful response into a QuestionOrderDetailInfo for cb after
 * logging the status and body. cb is skipped when the body is null, isSuccess is false or data is
 * not a map; transport failures go only to BaseCallback.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class QuestionOrderDetailCallback(private val cb: (QuestionOrderDetailInfo) -> Unit):
    BaseCallback<CommonResponseData> {
    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure (call, t)
    }

    override fun onResponse(
        call: Call<CommonResponseData>,
        response: Response<CommonResponseData>) {

        Log.e("tag", "code:${response.code()}")
        val resp = response.body()
        resp?.let {
            HttpUtil.log(Gson().toJson(it))
            if(it.isSuccess) {
                val map = response.body()?.data as? LinkedTreeMap<*,*>
                map?.let {
                    val gson = Gson()
                    // Writing the map back to JSON lets Gson parse it into
                    // QuestionOrderDetailInfo.
                    val jsonData = gson.toJson(it)
                    val detailInfo = gson.fromJson(jsonData, QuestionOrderDetailInfo::class.java)
                    cb(detailInfo)
                }
            }
        }
    }
}
