/*
 * Handles a search recommendation response by logging the body and turning each element of data
 * into a SearchRecommand for cb. It does not check isSuccess. A null body or a transport failure
 * never reaches cb and only goes to the base handler.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Response

class SearchRecommendListCallback(private val cb:(ArrayList<SearchRecommand>) -> Unit):BaseCallback<CommonResponseData> {
    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        val r = response.body()
        if(r != null) {
            Log.e("tag", "recommend log list, issuccess:" + r.isSuccess + ", msg: " + r.msg + ", code: " + r.code + ", timestamp:" + r.timestamp + ", data: " + r.data)
            // If data is not a list, the cast gives null and cb still gets an empty list.
            val list = r.data as? ArrayList<*>
            val recommendList = ArrayList<SearchRecommand>()
            if(list != null && list.size > 0) {
                val gson = Gson()
                for(i in list) {
                    // Writing the untyped element back to JSON and parsing it again converts it
                    // into the typed class.
                    recommendList.add(gson.fromJson(gson.toJson(i), SearchRecommand::class.java))
                }
            }
            cb(recommendList)
        }
    }
}
