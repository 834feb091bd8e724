/*
 * Builds a list of ExpertLevel from a response whose data is a JSON array and passes it to cb,
 * without checking isSuccess.
 */
package com.test.expertlib

import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Response

class ExpertLevelCallback(private val cb: (ArrayList<ExpertLevel>) -> Unit) : BaseCallback<CommonResponseData> {

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        response.body()?.let {
            val data = it.data
            val levels = ArrayList<ExpertLevel>()
            (data as? ArrayList<*>)?.let {
                val gson = Gson()
                it.forEach {
                    val expertLevel = gson.fromJson(gson.toJson(it), ExpertLevel::class.java)
                    levels.add(expertLevel)
                }
            }
            // Runs even when data was missing or not an array, so cb then gets an empty list; only
            // a null body skips it.
            cb.invoke(levels)
        }
    }
}
