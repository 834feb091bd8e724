/*
 * Logs the full body as JSON, then turns each element of the array under data's "list" key into an
 * Expert for cb. isSuccess is not consulted.
 */
package com.test.expertlib

import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

class ExpertListCallback(private val cb: (ArrayList<Expert>?) -> Unit) : BaseCallback<CommonResponseData> {

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        response.body()?.let {
            HttpUtil.log(Gson().toJson(it))
        }
        response.body()?.data?.let {
            if (it is LinkedTreeMap<*, *>) {
                val list = it["list"] as? ArrayList<*>
                val experts = ArrayList<Expert>()
                if (list != null && list.isNotEmpty()) {
                    val g = Gson()
                    list.forEach {
                        val e = g.fromJson(g.toJson(it), Expert::class.java)
                        experts.add(e)
                    }
                }
                // Reached for any object-shaped data, so a missing or empty "list" yields an empty
                // list; non-object data or a null body skips cb.
                cb.invoke(experts)
            }
        }
    }
}
