/*
 * Shows two lists of the user's consultations as tabs: a ViewPager whose adapter returns
 * QueryListFragment at position 0 and UserAskAnswerListFragment at any other position, linked to a
 * TabLayout. Each fragment inflates the same recycler layout, sets a vertical LinearLayoutManager,
 * and fetches its list through HttpUtil when its view is created and again on every later resume.
 * Each fetch builds a fresh BaseQuickAdapter, keeps the scroll position across the adapter swap,
 * shows a no-data view for an empty result, and opens a detail activity for the tapped row. Both
 * row adapters grey out the remaining-count label when it reaches zero.
 */
package com.test.expertlib

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MyQueriesActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_queried_record)
        findViewById<TextView>(R.id.tv_tile).text = "我的咨询"
        // The back arrow only closes this activity.
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        val vp_main = findViewById<ViewPager>(R.id.vp_main)
        vp_main.adapter = MyQueriesPagerAdapter(supportFragmentManager)
        // The tabs are built from the pager adapter, so this has to run after the adapter is
        // assigned above.
        findViewById<TabLayout>(R.id.tl_main).setupWithViewPager(findViewById<ViewPager>(R.id.vp_main))
    }

    class MyQueriesPagerAdapter(fm: FragmentManager) : BasePagerAdapter(fm) {

        /**
         * Any index other than 0 yields a UserAskAnswerListFragment, and each call creates a new
         * fragment instance.
         */
        override fun getItem(i: Int): Fragment? {
            return when (i) {
                0 -> QueryListFragment()
                else -> UserAskAnswerListFragment()
            }
        }


    }

    class QueryListFragment : Fragment() {
        var type = recommanded
        var datas = ArrayList<QueryInfo>()
        /**
         * Stays true until the first onResume, which follows onViewCreated, so the resume handler
         * can skip a second fetch right after the first one.
         */
        var initLoad = true

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            return inflater.inflate(R.layout.baserecycleview_refresh, container, false)
        }

        // The first resume is skipped because onViewCreated has already loaded the list
        override fun onResume() {
            super.onResume()
            if (initLoad) {
                initLoad = false
            } else {
                loadData()
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // The layout manager must exist before loadData saves and restores its state around
            // the adapter swap.
            this.view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                LinearLayoutManager(activity)
            loadData()
        }

        private fun loadData() {
            // The callback can arrive after the fragment has left the screen, so it returns early
            // when the view or activity is gone instead of dereferencing a null view.
            HttpUtil.getInstance().myQueries(1, 50) { datas ->
                if (view == null || activity == null) return@myQueries
                // Stored in the field so the click listener reads the same list the adapter shows,
                // and the clicked index maps straight into it.
                this.datas = datas
                // A new adapter per load means the click listener and any empty view are set up
                // again on every refresh.
                val adapter = QueryListAdapter(activity as Context)
                adapter.setOnItemClickListener { _, _, i ->
                    val intent = Intent(activity, QueryDetailActivity::class.java)
                    intent.putExtra("id", this.datas[i].consultOrderId)
                    activity?.startActivity(intent)
                }
                // Keep the scroll position while the adapter is replaced
                val layoutState =
                    view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager.onSaveInstanceState()
                adapter.setNewData(datas)
                view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
                view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager.onRestoreInstanceState(
                    layoutState
                )

                // On an empty result, the adapter is bound to the RecyclerView first so the
                // layout-id form of setEmptyView has a parent to inflate into; only then is the
                // empty view's tv_info text replaced.
                if (datas.size == 0) {
                    adapter.bindToRecyclerView(view!!.findViewById(R.id.recycler_view))
                    adapter.setEmptyView(R.layout.item_no_data)
                    adapter.emptyView.findViewById<TextView>(R.id.tv_info).text = "暂无咨询"
                }
            }
        }

        companion object {
            val latest = 0
            val recommanded = 0
            val focus = 0
        }
    }

    /**
     * Binds a QueryInfo to item_my_query; the context is the activity passed in from loadData and
     * is used only for image loading.
     */
    private class QueryListAdapter(val context: Context) :
        BaseQuickAdapter<QueryInfo, BaseViewHolder>(R.layout.item_my_query) {
        override fun convert(helper: BaseViewHolder, item: QueryInfo) {
            ImageLoadUtil.glideWithConner(
                context,
                item.avatarUrl,
                helper.getView(R.id.iv_avatar),
                20
            )
            helper.setText(R.id.tv_name, item.realName)
            helper.setText(R.id.tv_title, item.topicTitle)
            helper.setText(R.id.tv_date, item.expireDate)
            helper.setText(R.id.tv_job_title, item.jobTitle)
            helper.setText(R.id.tv_state, "剩余次数：${item.remainAskNumber}")
            val tvState = helper.getView<TextView>(R.id.tv_state)
            // The first time a row view is bound, its original text colors are saved in a tag
            // keyed by R.id.tv_state, so later binds can undo the grey.
            if (tvState.getTag(R.id.tv_state) == null) tvState.setTag(R.id.tv_state, tvState.textColors)
            // Example: a row with remainAskNumber 0 turns the label #9f9f9f; when that view is
            // recycled for a row with 3 left, the else branch restores the saved ColorStateList,
            // so grey does not leak into other rows.
            if (item.remainAskNumber == 0) {
                helper.setTextColor(R.id.tv_state, Color.parseColor("#9f9f9f"))
            } else {
                tvState.setTextColor(tvState.getTag(R.id.tv_state) as ColorStateList)
            }
        }
    }

    /**
     * Follows the same load-on-create, reload-on-resume cycle as QueryListFragment, but lists
     * ClientAskInfo items and opens UserAskAnswerDetailActivity.
     */
    class UserAskAnswerListFragment : Fragment() {
        var initLoad = true
        var type = recommanded
        var datas = ArrayList<ClientAskInfo>()

        // The first resume is skipped because onViewCreated has already loaded the list
        override fun onResume() {
            super.onResume()
            if (initLoad) {
                initLoad = false
            } else {
                loadData()
            }
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            return inflater.inflate(R.layout.baserecycleview_refresh, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            this.view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                LinearLayoutManager(activity)
            loadData()
        }

        private fun loadData() {
            HttpUtil.getInstance().clientAskAnswerList(1, 50) { datas ->
                if (view == null || activity == null) return@clientAskAnswerList
                this.datas = datas
                val adapter = UserAskAnswerListAdapter(activity as Context)
                // The detail screen receives the order id plus the name, remaining count and job
                // title of the tapped row, all read from the stored list.
                adapter.setOnItemClickListener { _, _, i ->
                    val intent = Intent(activity, UserAskAnswerDetailActivity::class.java)
                    intent.putExtra("id", this.datas[i].expertQuestionOrderId)
                    intent.putExtra("expertRealName", this.datas[i].expertRealName)
                    intent.putExtra("remainAskNumber", this.datas[i].remainAskNumber)
                    intent.putExtra("jobTitle", this.datas[i].jobTitle)
                    // True unless questionOrderFlowEnum equals 2.
                    intent.putExtra("repliable", this.datas[i].questionOrderFlowEnum!=2)
                    activity?.startActivity(intent)
                }
                // Keep the scroll position while the adapter is replaced
                val layoutState =
                    view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager.onSaveInstanceState()
                adapter.setNewData(datas)
                view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
                view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager.onRestoreInstanceState(
                    layoutState
                )

                // Handles an empty list the same way as the first tab, with the same message.
                if (datas.size == 0) {
                    adapter.bindToRecyclerView(view!!.findViewById(R.id.recycler_view))
                    adapter.setEmptyView(R.layout.item_no_data)
                    adapter.emptyView.findViewById<TextView>(R.id.tv_info).text = "暂无咨询"
                }
            }
        }

        companion object {
            val latest = 0
            val recommanded = 0
            val focus = 0
        }
    }

    /**
     * Uses the same layout and grey-out rule as QueryListAdapter, filled from ClientAskInfo with
     * questionTitle and createDate in place of topicTitle and expireDate.
     */
    private class UserAskAnswerListAdapter(val context: Context) :
        BaseQuickAdapter<ClientAskInfo, BaseViewHolder>(R.layout.item_my_query) {
        override fun convert(helper: BaseViewHolder, item: ClientAskInfo) {
            ImageLoadUtil.glideWithConner(
                context,
                item.avatarUrl,
                helper.getView(R.id.iv_avatar),
                20
            )
            helper.setText(R.id.tv_name, item.expertRealName)
            helper.setText(R.id.tv_job_title, item.jobTitle)
            helper.setText(R.id.tv_title, item.questionTitle)
            helper.setText(R.id.tv_date, item.createDate)
            helper.setText(R.id.tv_state, "剩余次数：${item.remainAskNumber}")
            // The saved original colors, as in QueryListAdapter, let recycled rows with a nonzero
            // count leave the grey state.
            val tvState = helper.getView<TextView>(R.id.tv_state)
            if (tvState.getTag(R.id.tv_state) == null) tvState.setTag(R.id.tv_state, tvState.textColors)
            if (item.remainAskNumber == 0) {
                helper.setTextColor(R.id.tv_state, Color.parseColor("#9f9f9f"))
            } else {
                tvState.setTextColor(tvState.getTag(R.id.tv_state) as ColorStateList)
            }
        }
    }


}
