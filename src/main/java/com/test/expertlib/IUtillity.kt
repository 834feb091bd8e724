/*
 * Declares one hook for showing payment for an order from an Activity.
 */
package com.test.expertlib

import android.app.Activity

interface IUtillity {
    fun showPaymentActivity(context:Activity, orderPrice: Float, expertId:Long, orderId: Long, orderType: Int, encryptedInfo: String, payType: Int)
}
