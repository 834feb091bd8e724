/*
 * Loads client ask and answer items. Each element of the data map's "list" entry is converted into
 * ClientAskInfo through a Gson round-trip, and only items whose questionOrderFlowEnum is 2 or 3
 * are kept. The filtered list reaches cb in a single call. Nothing is delivered when the body is
 * null or data is not a map.
 */
package com.test.expertlib

import android.util.Log
import com.google.gson.Gson
import com.google.gson.internal.LinkedTreeMap
import retrofit2.Call
import retrofit2.Response

//客户咨询帮助、咨询回复列表
class ClientAskAnswerListCallback(val cb: (ArrayList<ClientAskInfo>) -> Unit) :
    BaseCallback<CommonResponseData> {

    override fun onFailure(call: Call<CommonResponseData>, t: Throwable) {
        super.onFailure(call, t)
    }

    override fun onResponse(
        call: Call<CommonResponseData>,
        response: Response<CommonResponseData>
    ) {
        var res = response.body()
        Log.e("tag", "answer question list, code:${response.code()}, msg: ${response.message()}")
        if (res != null) {
            HttpUtil.log(Gson().toJson(res))
            if (res.data as? LinkedTreeMap<*, *> != null) {
                var list = (res.data as LinkedTreeMap<*, *>).get("list") as? ArrayList<*>
                var lst = ArrayList<ClientAskInfo>()
                if (list != null && list.size > 0) {
                    val gson = Gson()
                    for (ele in list) {
                        var item = gson.fromJson(gson.toJson(ele), ClientAskInfo::class.java)
                        // Items with any other flow value, such as 1, are dropped, so cb may
                        // receive fewer items than the server sent.
                        if (item.questionOrderFlowEnum == 2 || item.questionOrderFlowEnum == 3) {
                            lst.add(item)
                        }
                    }
                }
                // An empty list is passed when no element matches or the list is absent.
                cb(lst)
            }
        }
    }
}
