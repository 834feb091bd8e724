/*
 * Order summary row; selected is its only mutable field.
 */
package com.test.expertlib

class OrderInfo(val orderId: Long, val createDate: String, val questionTitle: String, val orderPrice: Float, val buyNumber: Int,
                val topicTitle: String, var selected: Boolean) {
}
