/*
 * Supplies two fixed tab titles to a FragmentStatePagerAdapter; the page count is the length of
 * that array, so getPageTitle only accepts position 0 or 1 and throws for any other index.
 */
package com.test.expertlib

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

open class BasePagerAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    val titles = arrayOf("预约咨询","互动回答")

    override fun getItem(position: Int): Fragment? {
        return null
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }
}
