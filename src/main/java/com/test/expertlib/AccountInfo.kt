/*
 * Holds a bank card number, bank name and refund real name as read-only values.
 */
package com.test.expertlib

class AccountInfo(val bankCardNumber: String,val bankName: String,val refundRealName: String)
