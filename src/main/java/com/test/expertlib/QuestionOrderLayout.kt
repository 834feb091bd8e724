/*
 * Chooses the fragment for each order page: position 5 gets the refund list, and every other
 * position gets a question order list.
 */
package com.test.expertlib

import android.content.Context
import android.support.v4.app.Fragment

class QuestionOrderLayout: QueryOrderLayout {

    constructor(context: Context) : super(context)

    override fun creteFragment(position: Int): Fragment {
        if (position == 5) {
            return AfterSellOrderActivity.QuestionRefundListFragment()
        } else {
            val fragment = QuestionOrderListActivity.QuestionOrderListFragment()
            // Position 4 is given type 5, the same mapping the list activity uses; other positions
            // use their own number as the type.
            if (position == 4) {
                // 已完成
                fragment.type = 5
            } else {
                fragment.type = position
            }
            return fragment
        }

    }
}
