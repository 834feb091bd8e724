/*
 * Implements Function1 so a callback can hold it and call it with a Retrofit response. It logs the
 * code and body, then converts the array under data's "list" key into OrderInfo objects for cb.
 */
package com.test.expertlib

import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Response

class InvoicingOrdersParser(private val cb: (ArrayList<OrderInfo>) -> Unit) : Function1<Response<CommonResponseData>, Unit> {

    override fun invoke(response: Response<CommonResponseData>) {
        HttpUtil.log("invocing orders, code:${response.code()}")
        response.body()?.let {
            HttpUtil.log(Gson().toJson(it))
        }
        response.body()?.data?.let {
            if (it is LinkedTreeMap<*, *>) {
                val list = it["list"] as? ArrayList<*>
                val orders = ArrayList<OrderInfo>()
                // A missing or non-array "list" still sends cb an empty orders list, while data
                // that isn't a JSON object sends nothing.
                if (list != null) {
                    val g = Gson()
                    list.forEach {
                        val e = g.fromJson(g.toJson(it), OrderInfo::class.java)
                        orders.add(e)
                    }
                }
                cb.invoke(orders)
            }
        }
    }
}
