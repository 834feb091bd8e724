/*
 * Retrofit callback whose default failure handler only logs the throwable's message.
 */
package com.test.expertlib

import retrofit2.Call
import retrofit2.Callback

interface BaseCallback<T:Any> : Callback<T> {
    override fun onFailure(call: Call<T>, t: Throwable) {
        ExpertFragment.log("on failure: ${t.message}")
    }
}
