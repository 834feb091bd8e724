/*
 * Immutable banner entry: ranking, image URL and target URL, all kept as strings.
 */
package com.test.expertlib

class BannerInfo {

    constructor(ranking:String,imageUrl:String,gotoUrl:String){
        this.ranking = ranking
        this.imageUrl = imageUrl
        this.gotoUrl = gotoUrl
    }

    val ranking:String
    val imageUrl:String
    val gotoUrl:String
}
