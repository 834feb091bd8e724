/*
 * Read-only pair of a label name and its integer ranking.
 */
package com.test.expertlib

class LabelInfo(
    val ranking: Int,
    val labelName: String
)
