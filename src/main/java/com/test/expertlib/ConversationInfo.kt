/*
 * Holds one conversation reply: sender name, avatar, text, date and reply user type.
 */
package com.test.expertlib

class ConversationInfo(val username: String, val avatarUrl: String, val replyContent: String, val createDate: String, val replyUserTypeEnum: String) {

}
