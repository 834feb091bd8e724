/*
 * Shows question orders in five tabs, each one a list fragment filtered by an integer type. The
 * activity's pager adapter builds one fragment per tab, and the tab bar mirrors the pager. Each
 * fragment fetches its list through HttpUtil when its view is created and again on every resume.
 * It then builds a new QuickAdapter from the result and opens a detail screen when a row is
 * clicked. QuickAdapter fills each order row and colours its state label.
 */
package com.test.expertlib

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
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

open class QuestionOrderListActivity : BaseActivity() {

    /**
     * Tab titles: the array length sets the page count, and each index is the tab position passed
     * to getItem.
     */
    private val titles = arrayOf("全部", "进行中", "已取消", "待评价", "已完成")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_queried_record)
        val title = findViewById<TextView>(R.id.tv_tile)
        title.text = "问题订单"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        val viewPager = findViewById<ViewPager>(R.id.vp_main)
        viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {

            override fun getCount(): Int {
                return titles.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }

            // Tab index 4 is given type 5, the same state value QuickAdapter highlights; indices 0
            // to 3 are used unchanged.
            override fun getItem(position: Int): Fragment? {
                val fragment = QuestionOrderListFragment()
                if (position == 4) {
                    // 已完成
                    fragment.type = 5
                } else {
                    fragment.type = position
                }
                return fragment
            }

        }
        val tlMain = findViewById<TabLayout>(R.id.tl_main)
        tlMain.setupWithViewPager(findViewById<ViewPager>(R.id.vp_main))
    }

    class QuestionOrderListFragment : Fragment() {

        /**
         * Order type sent with the list request, set by whoever creates the fragment.
         */
        var type = 0

        var datas = arrayListOf<QuestionOrderInfo>()
        var initLoad = true

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The pager recreates fragments through the no-argument constructor, so without this
            // restore a recreated page would fall back to type 0.
            savedInstanceState?.let { type = it.getInt("type", type) }
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putInt("type", type)
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return inflater.inflate(R.layout.baserecycleview_refresh, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            val recyclerView = this.view!!.findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            loadData()
        }

        override fun onResume() {
            super.onResume()
            loadData()
        }

        private fun loadData() {
            val recyclerView = view!!.findViewById<RecyclerView>(R.id.recycler_view)
            // The scroll position is captured before the request so it can be put back after the
            // adapter is replaced.
            val state = recyclerView.layoutManager.onSaveInstanceState()
            HttpUtil.getInstance().questionOrderList(1, 50, type){ list ->
                datas = list
                // The result is applied only while the fragment still has an activity, and a fresh
                // adapter is built on every load.
                activity?.let { activity ->
                    val adapter = QuickAdapter(activity)
                    adapter.setOnItemClickListener { adapter, view, position ->
                        val intent = Intent(activity, QuestionOrderDetailActivity::class.java)
                        // Reads from datas, which each load replaces, so the clicked row's id and
                        // state come from the latest list.
                        intent.putExtra("id", datas[position].expertQuestionOrderId)
                        intent.putExtra("state", datas[position].questionOrderFlowEnum)
                        activity?.startActivity(intent)
                    }
                    view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
                    adapter.setNewData(datas)
                    // Puts back the scroll position saved before the request, so a reload keeps
                    // the list where it was.
                    view!!.findViewById<RecyclerView>(R.id.recycler_view).layoutManager.onRestoreInstanceState(state)
                    // An empty result shows the empty-list layout with its text replaced.
                    if (datas.size == 0) {
                        adapter.setEmptyView(R.layout.item_empty_list, view!!.findViewById<RecyclerView>(R.id.recycler_view))
                        val emptyView = adapter.emptyView.findViewById<TextView>(R.id.empty_tv)
                        emptyView.text = "暂无订单"
                    }
                }

            }
        }

    }

    /**
     * Fills one order row; context is kept for image loading and colour lookup.
     */
    class QuickAdapter(val context: Context) : BaseQuickAdapter<QuestionOrderInfo, BaseViewHolder>(R.layout.item_question_order) {

        override fun convert(helper: BaseViewHolder, item: QuestionOrderInfo) {
            item.let { data ->
                helper.let {
                    val avatar = it.getView<ImageView>(R.id.iv_avatar)
                    // The avatar is loaded only when a URL is present, with a corner value of 20.
                    data.avatarUrl?.let { avatarUrl ->
                        ImageLoadUtil.glideWithConner(context, avatarUrl, avatar, 20)
                    }
                    it.setText(R.id.tv_name, data.expertRealName)
                    it.setText(R.id.tv_title, data.questionTitle)
                    it.setText(R.id.tv_job_title, data.jobTitle)
                    it.setText(R.id.tv_date, data.createDate.toString())
                    it.setText(R.id.tv_price, "¥" + data.orderPrice)
                    // For states below 5, only the last three characters of the state text are
                    // shown: a text of length 7 shows characters 4 to 6.
                    if (data.questionOrderFlowEnum < 5) {
                        it.setText(R.id.tv_state, data.questionOrderFlowEnumString.substring(data.questionOrderFlowEnumString.length - 3, data.questionOrderFlowEnumString.length))
                    } else {
                        it.setText(R.id.tv_state, data.questionOrderFlowEnumString)
                    }
                    val stateView = helper.getView<TextView>(R.id.tv_state)
                    // Rows are recycled, so the label's original colours are stored once in a tag
                    // and reused on later bindings.
                    if (stateView.getTag(R.id.tv_state) == null) {
                        stateView.setTag(R.id.tv_state, stateView.textColors)
                    }
                    // State 5 uses the primary colour; every other state restores the stored
                    // colours, so a reused row does not keep the highlight.
                    if (data.questionOrderFlowEnum == 5) {
                        stateView.setTextColor(context.resources.getColor(R.color.color_primary_main))
                    } else {
                        stateView.setTextColor(stateView.getTag(R.id.tv_state) as ColorStateList)
                    }
                }
            }
        }

    }
}
