/*
 * Shows experts in three swipeable tabs, where each tab is an ExpertListFragment that fetches its
 * own list by a type number and fills a RecyclerView. The activity wires the back, search and
 * category buttons, and the pager adapter builds fragments on demand. Fragments share a static
 * change counter: setting dataChanged to true bumps it, and any fragment that loaded at an older
 * count reloads on its next resume.
 */
package com.test.expertlib

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.activity_expert_list.*
import kotlinx.android.synthetic.main.baserecycleview_refresh.view.*

/**
 * 专家列表
 *
 */
class ExpertListActivity : BaseActivity() {
    // The array length fixes the page count, and tab position i is paired with fragment type i +
    // 1.
    private val titles = arrayOf("综合", "评分", "关注度")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expert_list)

        iv_back.setOnClickListener {
            finish()
        }
        tv_search.setOnClickListener {
            val intent = Intent(this, SearchActivity::class.java)
            intent.putExtra("mode", 1)
            startActivity(intent)
        }
        iv_category.setOnClickListener {
            val intent = Intent(this, ExpertCategoriesActivity::class.java)
            startActivity(intent)
        }

        // FragmentStatePagerAdapter may drop and rebuild fragments as tabs move out of range, so
        // getItem makes a fresh fragment each time and sets its type before it is attached.
        vp_main.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getItem(i: Int): Fragment? {
                val fragment = ExpertListFragment()
                // Positions 0, 1 and 2 give types 1, 2 and 3.
                fragment.type = i+1
                return fragment
            }

            override fun getCount(): Int {
                return titles.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }
        }
        tl_main.setupWithViewPager(vp_main)
    }

    class ExpertListFragment : Fragment() {
        /**
         * Set by the pager before attach and 1 if never set; it goes through the saved-state
         * bundle because a fragment recreated by the system is built with the no-arg constructor
         * and would otherwise fall back to 1.
         */
        var type: Int = 1
        var datas: ArrayList<Expert> = arrayListOf()
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            savedInstanceState?.let { type = it.getInt("type", type) }
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putInt("type", type)
        }

        @SuppressLint("WrongThread")
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return inflater.inflate(R.layout.baserecycleview_refresh, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // The layout manager must exist before loadData runs, since loadData reads its saved
            // state before sending the request.
            view.recycler_view.layoutManager = LinearLayoutManager(activity)
            loadData()
        }

        private fun loadData () {
            // Scroll position is captured before the request so it can be reapplied after the new
            // adapter replaces the old one in the callback.
            val state = view!!.recycler_view.layoutManager.onSaveInstanceState()
            HttpUtil.instance.expertList(1, 100, type, "") {
                datas = it
                // The callback can arrive after the fragment is detached; then activity is null
                // and only datas is updated, leaving the view untouched.
                if (activity != null) {
                    val adapter = ExpertListAdapter(activity as Context)
                    adapter.setOnItemClickListener { adapter, view, position ->
                        val intent = Intent(activity, QueryDetailActivity::class.java)
                        activity?.startActivity(intent)
                    }
                    adapter.setNewData(datas)
                    view!!.recycler_view.adapter = adapter
                    view!!.recycler_view.layoutManager.onRestoreInstanceState(state)
                }
            }
        }

        /**
         * The first onResume comes after onViewCreated has already loaded, so it only clears this
         * flag.
         */
        var initLoad = true
        /**
         * Snapshot of the shared counter taken when the fragment is built; a mismatch on resume
         * means data was marked changed since the last load.
         */
        private var loadedVersion = changeVersion
        override fun onResume() {
            super.onResume()
            if (initLoad) {
                initLoad = false
            } else if (loadedVersion != changeVersion) {
                loadedVersion = changeVersion
                // Clearing the flag leaves the counter alone, because the setter only increments
                // on true.
                dataChanged = false
                loadData()
            }
        }

        companion object {
            /**
             * Shared by every fragment instance; each assignment of true, even when it is already
             * true, increments changeVersion.
             */
            var dataChanged = false
                set(value) {
                    field = value
                    if (value) changeVersion++
                }
            private var changeVersion = 0
        }
    }
}
