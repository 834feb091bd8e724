/*
 * Receives JPush results for tag, tag check, alias and mobile number operations. Each of the four
 * overrides passes the result to the TagAliasOperatorHelper singleton before it calls the
 * superclass handler. If getInstance returns null, the safe call skips the forwarding, but super
 * still runs.
 */
package com.test.expertlib

import android.content.Context

import cn.jpush.android.api.JPushMessage
import cn.jpush.android.service.JPushMessageReceiver

class MyJPushMessageReceiver : JPushMessageReceiver() {

//      tag 增删改查(包括查询所有 tag) 的操作结果将通过这个方法返回。
    override fun onTagOperatorResult(context: Context, jPushMessage: JPushMessage) {
        // The helper sees each result before the superclass handler does.
        TagAliasOperatorHelper.getInstance()?.onTagOperatorResult(
                context,
                jPushMessage
        )
        super.onTagOperatorResult(context, jPushMessage)
    }

    override fun onCheckTagOperatorResult(
            context: Context,
            jPushMessage: JPushMessage
    ) {
        // Tag check results are forwarded in the same way, so the helper receives every kind of
        // operation outcome.
        TagAliasOperatorHelper.getInstance()?.onCheckTagOperatorResult(context, jPushMessage)
        super.onCheckTagOperatorResult(context, jPushMessage)
    }

//      alias 相关的操作(设置别名、删除别名)结果将通过这个方法返回。
    override fun onAliasOperatorResult(
            context: Context,
            jPushMessage: JPushMessage
    ) {
        TagAliasOperatorHelper.getInstance()?.onAliasOperatorResult(
                context,
                jPushMessage
        )
        super.onAliasOperatorResult(context, jPushMessage)
    }

//      成功绑定手机号后，将通过这个方法返回。
    override fun onMobileNumberOperatorResult(
            context: Context,
            jPushMessage: JPushMessage
    ) {
        TagAliasOperatorHelper.getInstance()?.onMobileNumberOperatorResult(
                context,
                jPushMessage
        )
        super.onMobileNumberOperatorResult(context, jPushMessage)
    }
}
