/*
 * Reads an expert's favorite status from a CommonResponseData reply and passes it to cb as a
 * FavoriteInfo. Unlike most sibling callbacks, isSuccess is only logged and never checked, so any
 * non-null body whose data is a map reaches cb.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class IsExpertFavoritedCallback(private val cb : (FavoriteInfo) -> Unit) : BaseCallback<CommonResponseData>{

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        val body = response.body()
        Log.e("tag", "code:" + response.code())

        body?.let {
            Log.e(
                "tag",
                "is expert favorite , code:" + response.code() + ", issuccess:" + it.isSuccess + ", msg: " + body.msg
                        + ", code: " + body.code + ", timestamp:" + body.timestamp
                        + ", data: " + body.data
            )

            val dataMap = response.body()?.data as? LinkedTreeMap<String, Any>
            dataMap?.let {
                // The map is written back to JSON and parsed as FavoriteInfo to turn untyped data
                // into the typed class. Data that is not a map makes the cast yield null, and cb
                // is skipped.
                val jsonData = Gson().toJson(it)
                cb.invoke(Gson().fromJson(jsonData, FavoriteInfo::class.java))
            }
        }
    }
}
