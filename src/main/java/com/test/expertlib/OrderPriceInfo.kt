/*
 * Read-only price, ids, type code and encrypted text for an order.
 */
package com.test.expertlib

class OrderPriceInfo(val orderPrice: Float, val orderId: String, val expertId: String, val orderType: Int, val encryptedInfo: String) {

}
