/*
 * Shows consult orders in a five-tab pager whose pages are QueryOrderListFragment instances, each
 * filtered by a numeric type. Each fragment asks HttpUtil for its list on every resume, builds a
 * fresh QuickAdapter, puts back the previous scroll position and shows an empty message when
 * nothing comes back. Tapping a row opens a detail activity with the row's id in the "id" extra.
 * RefundListFragment and RefundListAdapter do the same for refund applications, but they load only
 * once per view and reuse the order row layout.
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
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.android.synthetic.main.baserecycleview_refresh.view.*

class QueryOrderActivity : BaseActivity() {

    // The array index is the page index, and the array size is the page count.
    private val titles = arrayOf("全部", "进行中", "已取消", "待评价", "已完成")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_queried_record)
        findViewById<TextView>(R.id.tv_tile).text = "咨询订单"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        val vpMain = findViewById<ViewPager>(R.id.vp_main)
        // This adapter may destroy pages that are off screen and keep only their saved state,
        // which is why each fragment saves and restores its type itself.
        vpMain.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            // As in QueryOrderLayout: tab 4 (已完成) lists type 5.
            override fun getItem(i: Int): Fragment = QueryOrderListFragment().apply { type = if (i == 4) 5 else i }
            // Tabs 0 to 3 pass their index through unchanged as the type, so tab 2 lists type 2.
            override fun getCount() = titles.size
            override fun getPageTitle(position: Int) = titles[position]
        }
        // Tab labels come from getPageTitle, so titles must stay in step with the type mapping in
        // getItem.
        findViewById<TabLayout>(R.id.tl_main).setupWithViewPager(vpMain)
    }

    /**
     * 咨询订单 --- 列表
     */
    class QueryOrderListFragment : Fragment() {
        /**
         * The filter sent to queryOrderList. The pager sets it before the fragment is attached.
         */
        var type: Int = 0
        var datas: ArrayList<QueryOrderInfo> = ArrayList()
        var initLoad: Boolean = true   // 是否是第一次加载

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // When the system recreates the fragment, its no-arg constructor leaves type at 0, so
            // the saved value replaces it. A missing key keeps the current type.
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
            // onViewCreated runs before onResume, so the layout manager is in place by the time
            // loadData saves its state.
            view.recycler_view.layoutManager = LinearLayoutManager(activity)
        }

        override fun onResume() {
            super.onResume()
            // Reloading on each resume refreshes the list after returning from the detail screen.
            loadData()
        }

        private fun loadData() {
            // 保存刷新前的滚动位置，加载完成后恢复
            val state = view!!.recycler_view.layoutManager.onSaveInstanceState()

            // Requests page 1 with up to 30 orders for this tab's type. The result replaces datas
            // as a whole.
            HttpUtil.getInstance().queryOrderList(1, 30, type) { list ->
                datas = list

                // The response can arrive after the fragment has left its activity. In that case
                // no UI is built.
                if (activity != null) {
                    val adapter = QuickAdapter(activity as Context)

                    adapter.setOnItemClickListener { _, _, position ->
                        val intent = Intent(activity, QueryOrderDetailActivity::class.java)
                        // The position indexes the datas field as it stands at click time.
                        intent.putExtra("id", datas[position].consultOrderId)
                        activity?.startActivity(intent)
                    }

                    view!!.recycler_view.adapter = adapter
                    adapter.setNewData(datas)
                    // Restored only after setNewData, so the saved position has rows to scroll to.
                    view!!.recycler_view.layoutManager.onRestoreInstanceState(state)

                    // An empty result still sets an adapter, so the empty view shows in place of
                    // rows.
                    if (datas.size == 0) {
                        adapter.setEmptyView(R.layout.item_empty_list, view!!.recycler_view)
                        val tv = adapter.emptyView.findViewById<View>(R.id.empty_tv) as TextView
                        tv.text = "暂无订单"
                    }
                }
            }
        }

    }

    /**
     * 咨询订单
     */
    class QuickAdapter(val context : Context) : BaseQuickAdapter<QueryOrderInfo, BaseViewHolder>(R.layout.item_order) {
        override fun convert(helper: BaseViewHolder, item: QueryOrderInfo) {
            ImageLoadUtil.glideWithConner(context, item.avatarUrl, helper.getView(R.id.iv_avatar), 20)
            helper.setText(R.id.tv_name, item.realName)
            helper.setText(R.id.tv_title, item.topicTitle)
            helper.setText(R.id.tv_job_title, item.jobTitle)
            helper.setText(R.id.tv_date, item.createDate)
            helper.setText(R.id.tv_price, "¥${item.orderPrice}")
            helper.setText(R.id.tv_state, item.consultOrderFlowEnumString)

            val tv = helper.getView<TextView>(R.id.tv_state)
            // The view's first text colors are stored once under its own id. Recycled rows can
            // keep the highlight colour from an earlier status-4 row, and this stored value undoes
            // it.
            if (tv.getTag(R.id.tv_state) == null) tv.setTag(R.id.tv_state, tv.textColors)
            // Status 4 is highlighted. When cancelPersonEnum is 2, the status text set above is
            // replaced.
            if (item.consultOrderFlowEnum == 4) {
                tv.setTextColor(context.resources.getColor(R.color.color_primary_main))

                if (item.cancelPersonEnum == 2) {
                    tv.text = "专家已拒绝"
                }
            } else {
                // Puts back the colors stashed on first bind.
                tv.setTextColor(tv.getTag(R.id.tv_state) as ColorStateList)
            }

        }
    }

    /**
     * 退款申请 --- 列表
     */
    class RefundListFragment : Fragment() {
        var type: Int = 0
        var datas: ArrayList<RefundApplyInfo> = ArrayList()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return inflater.inflate(R.layout.baserecycleview_refresh, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // Loads once per view creation, unlike the order list, which reloads on each resume.
            loadData()
        }

        private fun loadData() {
            HttpUtil.log("load refund data")
            // Requests page 1 with up to 10 refund applications.
            HttpUtil.getInstance().refundList(1, 10) { list ->
                datas = list
                if (activity == null) return@refundList

                // 退款申请 --- 申请列表
                val adapter = RefundListAdapter(activity as Context)
                adapter.setOnItemClickListener { _, _, position ->
                    val intent = Intent(activity, RefundDetailActivity::class.java)
                    intent.putExtra("id", datas[position].refundApplyId)
                    activity?.startActivity(intent)
                }

                view!!.recycler_view.adapter = adapter
                // The layout manager is set only here, inside the callback, after the adapter.
                view!!.recycler_view.layoutManager = LinearLayoutManager(activity)
                adapter.setNewData(datas)
            }
        }

    }

    /**
     * 退款申请 --- 列表
     */
    class RefundListAdapter(val context : Context) : BaseQuickAdapter<RefundApplyInfo, BaseViewHolder>(R.layout.item_order) {
        /**
         * Uses the same row layout as orders but leaves the status view unbound. The price gets a
         * 元 suffix instead of a ¥ prefix.
         */
        override fun convert(helper: BaseViewHolder, item: RefundApplyInfo) {
            ImageLoadUtil.glideWithConner(context, item.avatarUrl, helper.getView(R.id.iv_avatar), 20)
            helper.setText(R.id.tv_name, item.realName)
            helper.setText(R.id.tv_title, item.topicTitle)
            helper.setText(R.id.tv_job_title, item.jobTitle)
            helper.setText(R.id.tv_date, item.createDate)
            helper.setText(R.id.tv_price, "${item.orderPrice}元")
        }
    }

}
