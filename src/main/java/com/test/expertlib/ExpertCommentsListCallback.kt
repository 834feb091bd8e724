/*
 * Builds a list of ExpertComment from the "list" entry of the response's data map and passes it to
 * cb. The body fields are logged first. Each list element is then re-serialized with Gson and
 * parsed into ExpertComment.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class ExpertCommentsListCallback(val cb: (ArrayList<ExpertComment>) -> Unit) :
    BaseCallback<CommonResponseData> {

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(
        call: Call<CommonResponseData>,
        response: Response<CommonResponseData>
    ) {

        var res = response.body()
        if (res != null) {
            Log.e(
                "tag",
                "expert comment list, issuccess:${res.isSuccess}, msg: ${res.msg}, code: ${res.code}, timestamp:${res.timestamp}, data: ${res.data}"
            )
            // response.body() is read again here instead of using res. cb is skipped entirely when
            // data is not a map.
            if (response.body()?.data as? LinkedTreeMap<*, *> != null) {
                var list =
                    (response.body()?.data as LinkedTreeMap<*, *>).get("list") as? ArrayList<*>
                var lst = ArrayList<ExpertComment>()
                if (list != null && list.size > 0) {
                    val gson = Gson()
                    for (ele in list) {
                        lst.add(gson.fromJson(gson.toJson(ele), ExpertComment::class.java))
                    }
                }
                // cb receives an empty list when "list" is missing, is not an array, or has no
                // elements; for example, data {"list": []} gives an empty result.
                cb(lst)
            }
        }
    }
}
