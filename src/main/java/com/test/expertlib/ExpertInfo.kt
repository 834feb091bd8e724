/*
 * Holds one expert's profile: names, job title, avatar, description, counts, rating strings,
 * labels and flags. collectionNumber and boolCollectionEnum are var, so they can be changed in
 * place after construction.
 */
package com.test.expertlib

class ExpertInfo(val expertId: String,
                 val expertRealName: String,
                 val jobTitle: String,
                 val avatarUrl: String,
                 val expertDescription: String,
                 var collectionNumber: Int,
                 val helpPeopleNumber: Int,
                 val orderEvaluateAverage: String,
                 val expertResponseRate: String,
                 var boolCollectionEnum: Int,
                 val labelList: Array<String>,
                 val boolOneselfEnum: Int) {

}
