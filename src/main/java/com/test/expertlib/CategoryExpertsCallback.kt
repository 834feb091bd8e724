/*
 * Turns a category-experts response into a list of ExpertLiteInfo and hands it to cb. onFailure
 * only defers to BaseCallback. onResponse reads the "list" entry of the data map, converts each
 * element with a Gson toJson/fromJson round-trip, and calls cb once with the result.
 */
package com.test.expertlib

import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class CategoryExpertsCallback(val cb: (ArrayList<ExpertLiteInfo>) -> Unit) :
    BaseCallback<CommonResponseData> {

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(
        call: Call<CommonResponseData>,
        response: Response<CommonResponseData>
    ) {
        var res = response.body()
        HttpUtil.log("category experts, ${response.code()}")
        if (res != null) {
            HttpUtil.log(Gson().toJson(res))
            // cb is not called at all when the body is null or data is not a map.
            if (res.data as? LinkedTreeMap<*, *> != null) {
                var list = (res.data as LinkedTreeMap<*, *>).get("list") as? ArrayList<*>
                var lst = ArrayList<ExpertLiteInfo>()
                if (list != null && list.size > 0) {
                    val gson = Gson()
                    for (ele in list) {
                        lst.add(gson.fromJson(gson.toJson(ele), ExpertLiteInfo::class.java))
                    }
                }
                // cb gets an empty list when "list" is missing, is not a list, or has no elements.
                cb(lst)
            }
        }
    }
}
