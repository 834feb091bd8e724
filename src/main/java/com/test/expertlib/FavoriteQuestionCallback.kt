/*
 * Reports whether a favorite-question request succeeded by passing the body's isSuccess to cb,
 * after logging the HTTP code and body fields.
 */
package com.test.expertlib

import android.util.Log
import retrofit2.Call
import retrofit2.Response

class FavoriteQuestionCallback(private val cb: (Boolean) -> Unit?) : BaseCallback<CommonResponseData> {

    override fun onResponse(call: Call<CommonResponseData>, response: Response<CommonResponseData>) {
        val body = response.body()
        Log.e("tag", "code:${response.code()}")
        body?.let {
            Log.e("tag", "favorite question, code:${response.code()}, issuccess:${it.isSuccess}, msg: ${it.msg}, code: ${it.code}, timestamp:${it.timestamp}, data: ${it.data}")
            // With a null body cb is not called at all, so the caller receives neither true nor
            // false.
            cb.invoke(it.isSuccess)
        }
    }
}
