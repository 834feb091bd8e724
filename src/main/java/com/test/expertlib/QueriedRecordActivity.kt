/*
 * Shows two tabbed lists of records in a ViewPager whose pages are linked to a TabLayout. Page 0
 * lists QueriedRecord items and page 1 lists ExpertAnswerInfo items. Each list fragment loads its
 * data through HttpUtil when its view is created, and again on every later resume. Each load
 * builds a fresh adapter, swaps it in while keeping the scroll position, and shows an empty view
 * if nothing came back. Tapping a row opens the matching detail activity with that record's id.
 */
package com.test.expertlib

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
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

class QueriedRecordActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_queried_record)
        val tvTitle = findViewById<TextView>(R.id.tv_tile)
        tvTitle.text = "被咨询记录"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        val vpMain = findViewById<ViewPager>(R.id.vp_main)
        // FragmentStatePagerAdapter asks getItem for a new fragment by position, and getCount,
        // taken from titles, limits the pager to 2 pages.
        vpMain.setAdapter(object : FragmentStatePagerAdapter(supportFragmentManager) {
            private val titles = arrayOf<String>("预约咨询", "互动回答")
            override fun getItem(position: Int): Fragment? {
                // Position 0 gives the queried list, and every other position gives the ask-answer
                // list; only 1 occurs here.
                return if (position == 0) QueriedListFragment() else AskAnswerListFragment()
            }

            override fun getCount(): Int {
                return titles.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }
        })
        // setupWithViewPager builds one tab per page and labels it from getPageTitle, so tab order
        // follows the titles array.
        findViewById<TabLayout>(R.id.tl_main).setupWithViewPager(findViewById(R.id.vp_main))
    }

    class QueriedListFragment : Fragment() {
        var type = recommanded
        var datas = ArrayList<QueriedRecord>()
        /**
         * onViewCreated already loads once, so this flag lets the first onResume skip a second
         * request; each later resume, such as returning from a detail screen, reloads.
         */
        var initLoad = true
        companion object {
            val focus = 0
            val latest = 0
            val recommanded = 0
        }
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
            return inflater.inflate(R.layout.baserecycleview_refresh, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            loadData()
        }

        override fun onResume() {
            super.onResume()
            if (initLoad) {
                initLoad = false
            } else {
                loadData()
            }
        }

        private fun loadData() {
            // The callback replaces datas with the response list before anything else, so the
            // click listener below always indexes the same list the adapter shows.
            HttpUtil.getInstance().queriedRecords(1, 50, {
                datas = it
                // The response can arrive after the fragment has left its activity; in that case
                // only datas is updated and no views are touched.
                if (activity == null) return@queriedRecords
                val ad = QueriedListAdapter(activity as Context)
                ad.onItemClickListener = BaseQuickAdapter.OnItemClickListener {
                    adapter, view, position ->
                    val i = Intent(activity, QueriedDetailActivity::class.java)
                    // The row position indexes datas directly, and consultOrderId is converted to
                    // Long for the "id" extra.
                    i.putExtra("id", datas[position].consultOrderId.toLong())
                    activity?.startActivity(i)
                }
                // keep the scroll position across reloads
                val previousState = requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager.onSaveInstanceState()
                ad.setNewData(datas)
                requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = ad
                // Restoring the saved layout state after attaching the new adapter stops the list
                // from jumping back to the top on each reload.
                requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager.onRestoreInstanceState(previousState)
                if (datas.size == 0) {
                    // The adapter is bound to the RecyclerView first because setEmptyView with a
                    // layout id inflates that layout against the bound RecyclerView.
                    ad.bindToRecyclerView(requireView().findViewById(R.id.recycler_view))
                    ad.setEmptyView(R.layout.item_no_data)
                    // emptyView is the inflated item_no_data layout, and its tv_info label gets
                    // the no-records text.
                    val info = ad.emptyView.findViewById<TextView>(R.id.tv_info)
                    info.text = "暂无记录"
                }
            })
        }
    }

    /**
     * Binds one QueriedRecord into an item_reservation row: avatar, name, topic, date and a
     * colored state label.
     */
    private class QueriedListAdapter(val context: Context) : BaseQuickAdapter<QueriedRecord, BaseViewHolder>(R.layout.item_reservation) {
        override fun convert(helper: BaseViewHolder, item: QueriedRecord) {
            ImageLoadUtil.glideWithConner(
                context,
                item.avatarUrl,
                helper.getView<ImageView>(R.id.iv_avatar),
                20
            )
            helper.setText(R.id.tv_name, item?.nickname)
            helper.setText(R.id.tv_title, item?.topicTitle)
            helper.setText(R.id.tv_date, item?.createDate)
            // INVISIBLE hides the price but keeps its space, so the row layout does not shift.
            helper.getView<TextView>(R.id.tv_price).visibility = View.INVISIBLE
            val state = item.consultOrderFlowEnum
            val stateString = item.consultOrderFlowEnumString
            val tvState = helper.getView<TextView>(R.id.tv_state)
            // On first bind the view's original colors are stored as a tag. Because rows are
            // recycled, the else branch can restore them; for example, a row last drawn for state
            // 2 in yellow and rebound with state 5 gets its default color back.
            if (tvState.getTag(R.id.tv_state) == null) tvState.setTag(R.id.tv_state, tvState.textColors)
            // States 2, 3, 4 and 6 get a color; any other state gets the layout's default color. The
            // label text always comes from the server string.
            when (state) {
                2 -> {
                    tvState.setTextColor(Color.parseColor("#fecf53"))
                }
                3, 6 -> {
                    tvState.setTextColor(Color.parseColor("#8bcb7c"))
                }
                4 -> {
                    // Color from the app's color_primary_main resource instead of a literal hex
                    // value.
                    tvState.setTextColor(context.resources.getColor(R.color.color_primary_main))
                }
                else -> {
                    tvState.setTextColor(tvState.getTag(R.id.tv_state) as ColorStateList)
                }
            }
            tvState.text = stateString
        }
    }

    /**
     * Works like QueriedListFragment, but for ExpertAnswerInfo items, and it opens
     * AskAnswerDetailActivity.
     */
    class AskAnswerListFragment : Fragment() {
        var type = recommanded
        var datas = ArrayList<ExpertAnswerInfo>()
        var initLoad = true
        companion object {
            val focus = 0
            val latest = 0
            val recommanded = 0
        }
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,savedInstanceState: Bundle?): View? {
            return inflater.inflate(R.layout.baserecycleview_refresh, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
            recyclerView.layoutManager = LinearLayoutManager(activity)
            loadData()
        }

        override fun onResume() {
            super.onResume()
            if (initLoad) {
                initLoad = false
            } else {
                loadData()
            }
        }

        private fun loadData() {
            // keep the scroll position across reloads
            val previousState = requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager.onSaveInstanceState()
            HttpUtil.getInstance().askAnswerList(1, 50, {
                datas = it
                if (activity == null) return@askAnswerList
                val ad = AskAnswerListAdapter(activity as Context)
                ad.onItemClickListener = BaseQuickAdapter.OnItemClickListener {
                    adapter, view, position ->
                    val i = Intent(activity, AskAnswerDetailActivity::class.java)
                    i.putExtra("id", datas[position].expertQuestionOrderId)
                    // repliable is false only when the flow value is 1; for example, 1 gives false
                    // and 3 gives true.
                    i.putExtra("repliable", datas[position].questionOrderFlowEnum != 1)
                    activity?.startActivity(i)
                }
                ad.setNewData(datas)
                requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = ad
                requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager.onRestoreInstanceState(previousState)

                if (datas.size == 0) {
                    ad.bindToRecyclerView(requireView().findViewById(R.id.recycler_view))
                    ad.setEmptyView(R.layout.item_no_data)
                    val info = ad.emptyView.findViewById<TextView>(R.id.tv_info)
                    info.text = "暂无记录"

                }
            })
        }
    }

    /**
     * Binds one ExpertAnswerInfo into an item_ask_answer row using the avatar, nickname, question
     * title and date returned by the third-party API.
     */
    private class AskAnswerListAdapter( val context: Context): BaseQuickAdapter<ExpertAnswerInfo, BaseViewHolder>(R.layout.item_ask_answer) {
        override fun convert(helper: BaseViewHolder, item: ExpertAnswerInfo) {
            ImageLoadUtil.glideWithConner(
                context,
                item.thirdApiAvatarUrl,
                helper.getView(R.id.iv_avatar),
                20
            )
            helper.setText(R.id.tv_name, item.thirdApiNickName)
            helper.setText(R.id.tv_content, item.questionTitle)
            helper.setText(R.id.tv_date, item.createDate)
            val tvState = helper.getView<TextView>(R.id.tv_state)
            // The server's state string is the default label, and the branches below overwrite it
            // for flow values 1 to 5.
            tvState.text = item.questionOrderFlowEnumString
            when(item.questionOrderFlowEnum) {
                1 -> {
                    tvState.setTextColor(Color.parseColor("#fecf53"))
                    tvState.text = "待确认"
                }
                // Values 2, 4 and 5 give the same green color and confirmed label as 3 below.
                2,4, 5 -> {
                    tvState.setTextColor(Color.parseColor("#8bcb7c"))
                    tvState.text = "已确认"
                }
                3 -> {
                    tvState.setTextColor(Color.parseColor("#8bcb7c"))
                    tvState.text = "已确认"
                }
            }
        }
    }
}
