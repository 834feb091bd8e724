/*
 * Mutable counterpart of LoginInfo that adds name and avatarUrl and stores boolExpertEnum as an
 * Int. init assigns every var from its constructor parameter, so all are set at construction and
 * may be reassigned later.
 */
package com.test.expertlib

class LoginedUserInfo(token: String, yunxinAccid: String, yunxinToken: String, boolExpertEnum: Int, name: String, avatarUrl: String) {
    var token: String
    var yunxinAccid: String
    var yunxinToken: String
    var boolExpertEnum: Int
    var name: String
    var avatarUrl: String

    init {
        this.token = token
        this.yunxinAccid = yunxinAccid
        this.yunxinToken = yunxinToken
        this.boolExpertEnum = boolExpertEnum
        this.name = name
        this.avatarUrl = avatarUrl
    }
}
