/*
 * Logs the HTTP code and the whole body, then turns a JSON-array data field into MessageInfo
 * objects for cb; isSuccess is ignored.
 */
package com.test.expertlib

import com.google.gson.Gson
import retrofit2.Call
import retrofit2.Response

class MessagesCallback(private val cb: (ArrayList<MessageInfo>) -> Unit) : BaseCallback<CommonResponseData> {

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        HttpUtil.log("com.example.push messages, code:${response.code()}")
        response.body()?.let {
            HttpUtil.log(Gson().toJson(it))
            val messages = ArrayList<MessageInfo>()
            (it.data as? ArrayList<*>)?.let {
                if (it.isNotEmpty()) {
                    val g = Gson()
                    it.forEach {
                        val e = g.fromJson(g.toJson(it), MessageInfo::class.java)
                        messages.add(e)
                    }
                }
            }
            // Called for any non-null body, so data that is null, empty or not an array gives cb
            // an empty list.
            cb.invoke(messages)
        }
    }

}
