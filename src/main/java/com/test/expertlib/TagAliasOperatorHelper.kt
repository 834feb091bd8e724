/*
 * Keeps one shared instance, created eagerly in the companion object and reached through
 * getInstance. Each of the four callbacks passes an operation label and a detail string to log,
 * which adds the sequence number and the outcome and writes one Logger.i line under TAG.
 */
package com.test.expertlib

import android.content.Context

import cn.jpush.android.api.JPushMessage

/**
 * Receives the results of JPush tag, alias and mobile number operations and logs them; an error
 * code of 0 means the operation succeeded.
 */
class TagAliasOperatorHelper private constructor() {

    fun onTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        log("tag", jPushMessage, "tags: ${jPushMessage.tags}")
    }

    fun onCheckTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        log("check tag", jPushMessage, "tag: ${jPushMessage.checkTag}, bound: ${jPushMessage.tagCheckStateResult}")
    }

    fun onAliasOperatorResult(context: Context, jPushMessage: JPushMessage) {
        log("alias", jPushMessage, "alias: ${jPushMessage.alias}")
    }

    fun onMobileNumberOperatorResult(context: Context, jPushMessage: JPushMessage) {
        log("mobile number", jPushMessage, "mobile number: ${jPushMessage.mobileNumber}")
    }

    private fun log(operation: String, jPushMessage: JPushMessage, detail: String) {
        val result = if (jPushMessage.errorCode == 0) "success" else "failed, errorCode: ${jPushMessage.errorCode}"
        // A successful alias result with sequence 3 logs "alias operation, sequence: 3, success,
        // alias: " followed by the alias.
        Logger.i(TAG, "$operation operation, sequence: ${jPushMessage.sequence}, $result, $detail")
    }

    companion object {
        private const val TAG = "JIGUANG-TagAliasHelper"
        /**
         * The private constructor makes this the only instance, so getInstance never returns null
         * despite its nullable type.
         */
        private val instance = TagAliasOperatorHelper()

        fun getInstance(): TagAliasOperatorHelper? = instance
    }
}
