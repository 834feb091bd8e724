/*
 * Extracts the "list" array from the response's data object, converts each element into a
 * QueriedRecord and passes the collected list to cb. Unlike the detail callbacks, it never checks
 * isSuccess, so any non-null body whose data is a map reaches cb.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class QueriedRecordsCallback(private val cb: (ArrayList<QueriedRecord>) -> Unit):
    BaseCallback<CommonResponseData> {
    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure (call, t)
    }

    override fun onResponse(
        call: Call<CommonResponseData>,
        response: Response<CommonResponseData>) {
        val resp = response.body()
        Log.e("tag", "code:${response.code()}")
        resp?.let {
            Log.e(
                "tag",
                "queried records, issuccess:${it.isSuccess}, msg: ${it.msg}, code: ${it.code}," +
                        " timestamp:${it.timestamp}, data: ${it.data}"
            )

            // A null body or non-map data stops here with no cb call; a map without a "list" array
            // still yields an empty list.
            val map = response.body()?.data as? LinkedTreeMap<*,*>
            map?.let {
                val list = map["list"] as? ArrayList<*>
                val retList = arrayListOf<QueriedRecord>()
                list?.let {
                    if(it.size > 0) {
                        val gson = Gson()
                        // Each element is reserialized to JSON and parsed as QueriedRecord in
                        // server order, so three maps give a three-item list.
                        it.forEach { element ->
                            val jsonData = gson.toJson(element)
                            val record = gson.fromJson(jsonData, QueriedRecord::class.java
                            )
                            HttpUtil.log(gson.toJson(record))
                            retList.add(record)
                        }
                    }
                }
                cb(retList)
            }
        }
    }
}
