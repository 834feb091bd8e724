/*
 * Read-only reply: author name, avatar URL, text and creation date.
 */
package com.test.expertlib

class OrderReplyInfo(val username: String, val avatarUrl: String, val replyContent: String, val createDate: String) {

}
