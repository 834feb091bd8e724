/*
 * Read-only expert profile attached to an order, including its list of labels.
 */
package com.test.expertlib

import java.util.ArrayList

class OrderExpertInfo(val expertInfoId: Long, val expertRealName: String, val jobTitle: String, val avatarUrl: String, val description: String,
                      val labelList: ArrayList<LabelInfo>) {

}
