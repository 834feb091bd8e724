/*
 * Shows orders in six swipeable tabs. The constructor inflates a layout holding a ViewPager and a
 * TabLayout, and gives the pager a state-saving fragment adapter whose count and titles come from
 * titles. It then links the tabs to the pager. Each page's fragment comes from creteFragment,
 * which subclasses may override.
 */
package com.test.expertlib

import android.content.Context
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.widget.FrameLayout

open class QueryOrderLayout : FrameLayout{
    constructor(context: Context) : super(context)

    val titles = arrayOf("全部", "进行中", "已取消", "待评价", "已完成", "售后")

    init {
        LayoutInflater.from(context).inflate(R.layout.item_order_view, this)
        // The cast throws ClassCastException unless the view is built with an AppCompatActivity,
        // whose support fragment manager hosts the pages.
        val activity = context as AppCompatActivity
        val vpMain = findViewById<ViewPager>(R.id.vp_main)
        val tlMain = findViewById<TabLayout>(R.id.tl_main)
        val adapter = object : FragmentStatePagerAdapter(activity.supportFragmentManager) {
            override fun getItem(i: Int): Fragment? {
                return creteFragment(i)
            }

            override fun getCount(): Int {
                return titles.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }
        }
        vpMain.adapter = adapter
        tlMain.setupWithViewPager(vpMain)
    }

    // Tab 4 (completed) maps to order type 5; tab 5 shows refunds
    open fun creteFragment(i: Int): Fragment {
        if (i == 5) {
            return AfterSellOrderActivity.QueryRefundListFragment()
        }
        val fragment = QueryOrderActivity.QueryOrderListFragment()
        // Tabs 0 to 3 pass their own index as the type, so tab 2 gives type 2.
        when (i) {
            4 -> fragment.type = 5
            else -> fragment.type = i
        }
        return fragment
    }
}
