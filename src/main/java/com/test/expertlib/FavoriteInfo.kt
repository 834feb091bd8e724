/*
 * Holds a collection total and a collection flag as read-only Ints.
 */
package com.test.expertlib

class FavoriteInfo(
    val collectionTotal: Int,
    val boolCollectionEnum: Int
)
