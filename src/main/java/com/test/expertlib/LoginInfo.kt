/*
 * Holds login results as read-only strings, each assigned in init from the matching constructor
 * parameter; here boolExpertEnum is a String, unlike in LoginedUserInfo.
 */
package com.test.expertlib

class LoginInfo(token: String, yunxinAccid: String, yunxinToken: String, boolExpertEnum: String) {
    val token: String
    val yunxinAccid: String
    val yunxinToken: String
    val boolExpertEnum: String

    init {
        this.token = token
        this.yunxinAccid = yunxinAccid
        this.yunxinToken = yunxinToken
        this.boolExpertEnum = boolExpertEnum
    }
}
