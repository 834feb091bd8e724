/*
 * Thin wrapper over android.util.Log whose five methods pass tag and message through only while
 * LOG_ENABLE is true.
 */
package com.test.expertlib

import android.util.Log

object Logger {

    /**
     * This is a compile-time constant, so setting it to false silences all five methods.
     */
    private const val LOG_ENABLE = true

    fun i(tag: String?, msg: String?) {
        if (LOG_ENABLE) Log.i(tag, msg)
    }

    fun v(tag: String?, msg: String?) {
        if (LOG_ENABLE) Log.v(tag, msg)
    }

    fun d(tag: String?, msg: String?) {
        if (LOG_ENABLE) Log.d(tag, msg)
    }

    fun w(tag: String?, msg: String?) {
        if (LOG_ENABLE) Log.w(tag, msg)
    }

    fun e(tag: String?, msg: String?) {
        if (LOG_ENABLE) Log.e(tag, msg)
    }

}
