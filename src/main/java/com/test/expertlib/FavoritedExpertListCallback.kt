/*
 * Logs the body's status fields, then turns the array under data's "list" key into Expert objects
 * and hands them to cb. isSuccess is logged but never checked, so a failed body with object data
 * still yields a list.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class FavoritedExpertListCallback(private val cb: (ArrayList<Expert>?) -> Unit) : BaseCallback<CommonResponseData> {

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        response.body()?.let {
            Log.e("tag", "favorited expert list, issuccess:${it.isSuccess}, msg: ${it.msg}, code: ${it.code}, timestamp:${it.timestamp}, data: ${it.data}")
        }
        response.body()?.data?.let {
            if (it is LinkedTreeMap<*, *>) {
                val list = it["list"] as? ArrayList<*>
                val experts = ArrayList<Expert>()
                // When "list" is null or empty, experts stays empty and cb still receives that
                // empty list.
                if (list != null && list.isNotEmpty()) {
                    val g = Gson()
                    list.forEach {
                        val e = g.fromJson(g.toJson(it), Expert::class.java)
                        experts.add(e)
                    }
                }
                cb.invoke(experts)
            }
        }
    }
}
