/*
 * Immutable holder pairing an attachment's full URL with its ranking.
 */
package com.test.expertlib

class AttachmentInfo {
    constructor(fileFullUrl:String,ranking:Int){
        this.fileFullUrl = fileFullUrl
        this.ranking = ranking
    }

    val fileFullUrl:String
    val ranking:Int

}
