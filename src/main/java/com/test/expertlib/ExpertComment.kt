/*
 * Holds one comment: the commenter's nickname and avatar URL, the question's title and content,
 * and its creation date.
 */
package com.test.expertlib

class ExpertComment(val thirdApiNickName: String,
                    val thirdApiAvatarUrl: String,
                    val questionTitle: String,
                    val questionContent: String,
                    val createDate: String) {

}
