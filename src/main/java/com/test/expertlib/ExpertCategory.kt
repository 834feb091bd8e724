/*
 * Holds one expert category; the screen shows categoryName and loads experts by id.
 */
package com.test.expertlib

class ExpertCategory(
    val id: String,
    val categoryName: String,
    val parentId: Int,
    val parentIds: String,
    val ranking: Int,
    val boolParentEnum: Int
)
