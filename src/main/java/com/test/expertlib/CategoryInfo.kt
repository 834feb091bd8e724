/*
 * Immutable category label with its integer ranking.
 */
package com.test.expertlib

class CategoryInfo {
    constructor(ranking:Int,labelName:String){
        this.ranking = ranking
        this.labelName = labelName
    }

    val labelName:String

    val ranking:Int

}
