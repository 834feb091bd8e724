/*
 * Builds the user's query list from a CommonResponseData reply and passes it to cb. The "list"
 * entry of the data map is converted element by element into QueryInfo objects. isSuccess is
 * logged but not checked. cb is skipped only when the body is null or data is not a map.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class MyQueriesCallback(private val cb : (ArrayList<QueryInfo>) -> Unit) : BaseCallback<CommonResponseData>{

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        val body = response.body()
        Log.e("tag", "code:" + response.code())

        body?.let {
            Log.e(
                "tag",
                "query list, issuccess:" + it.isSuccess + ", msg: " + body.msg
                        + ", code: " + body.code + ", timestamp:" + body.timestamp
                        + ", data: " + body.data
            )

            val dataMap = response.body()?.data as? LinkedTreeMap<String, Any>
            dataMap?.let {
                // A missing or non-list "list" entry leaves list null, and cb then receives an
                // empty list. Three raw entries yield a list of three QueryInfo objects in the
                // same order.
                val list = it["list"] as? ArrayList<*>
                val myQueryList = ArrayList<QueryInfo>()
                list?.let {
                    if(it.size > 0) {
                        for (i in list) {
                            val jsonEachData = Gson().toJson(i)
                            val queryInfo = Gson().fromJson(jsonEachData, QueryInfo::class.java)
                            HttpUtil.log(Gson().toJson(queryInfo))
                            myQueryList.add(queryInfo)
                        }
                    }
                }
                cb.invoke(myQueryList)
            }
        }
    }
}
