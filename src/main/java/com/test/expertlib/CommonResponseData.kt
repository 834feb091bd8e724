/*
 * Generic response envelope: success flag, code, message, timestamp, and an untyped data payload
 * that callers must cast.
 */
package com.test.expertlib

class CommonResponseData {
    constructor(isSuccess:Boolean,code:String,msg:String,timestamp:Long,data:Any){
        this.isSuccess = isSuccess
        this.code = code
        this.msg = msg
        this.timestamp = timestamp
        this.data = data
    }

    val isSuccess:Boolean
    val code:String
    val msg:String
    val timestamp:Long
    val data:Any
}
