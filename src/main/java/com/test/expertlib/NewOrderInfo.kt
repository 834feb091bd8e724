/*
 * Holds an order's id, price and topic title as read-only values.
 */
package com.test.expertlib

class NewOrderInfo(val orderId: String, val orderPrice: Float, val topicTitle: String)
