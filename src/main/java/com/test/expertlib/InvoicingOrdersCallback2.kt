/*
 * Passes each response straight to the InvoicingOrdersParser it was built with, so parsing and
 * logging happen there.
 */
package com.test.expertlib

import retrofit2.Call
import retrofit2.Response

class InvoicingOrdersCallback2(private val parseOrders: InvoicingOrdersParser) : BaseCallback<CommonResponseData> {
    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        parseOrders.invoke(response)
    }
}
