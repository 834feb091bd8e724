/*
 * Converts a reply's data map into a list of ReservationRecord for the callback, logging the HTTP
 * code, the envelope fields and each rebuilt record. A body alone is enough: isSuccess is only
 * logged, never checked, so a reply with isSuccess false and a map as data still calls back.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class ReservationRecordsCallback(private val cb: (ArrayList<ReservationRecord>)->Unit) :
    BaseCallback<CommonResponseData> {

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        Log.e("tag", "code:${response.code()}")
        if (response.body()!=null) {
            val res = response.body()
            Log.e("tag", "reservation records, issuccess:${res?.isSuccess}, " +
                    "msg: ${res?.msg}, code: ${res?.code}, timestamp:${res?.timestamp}, data: ${res?.data}")
            val dataMap = response.body()?.data as? LinkedTreeMap<String, Any>
            if (dataMap != null) {
                val list = dataMap["list"] as? ArrayList<Any>
                val reservationRecordList = ArrayList<ReservationRecord>()
                // An entry that is missing, not an ArrayList or empty gives the callback an empty
                // list rather than no call.
                if (list != null && list.size > 0) {
                    val gson = Gson()
                    for (item in list) {
                        val record = gson.fromJson(gson.toJson(item), ReservationRecord::class.java)
                        HttpUtil.log(gson.toJson(record))
                        reservationRecordList.add(record)
                    }
                }
                cb.invoke(reservationRecordList)
            }
        }
    }
}
