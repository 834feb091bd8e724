/*
 * One wallet transaction holding a source title, amount, operation code and creation date string.
 */
package com.test.expertlib

class WalletTransation(
    val sourceTitle:String,
    val money:Double,
    val operateEnum:Int,
    val createDate:String
)
