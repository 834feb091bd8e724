/*
 * Holds one dictionary item record as read-only properties with no behavior of its own; the fields
 * named as enums are plain Ints and the two dates are plain Longs, with no checks on any value.
 */
package com.test.expertlib

class ExpertLevel(val id: String,
                  val dictId: String,
                  val dictCode: String,
                  val itemName: String,
                  val itemCode: String,
                  val itemValue: String,
                  val dictValueTypeEnum: Int,
                  val ranking: Int,
                  val description: String,
                  val stateEnum: Int,
                  val deleteEnum: Int,
                  val createDate: Long,
                  val createUserId: String,
                  val updateDate: Long,
                  val updateUserId: String
)
