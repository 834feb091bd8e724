/*
 * Builds a scrollable expert home page. It fetches index data through HttpUtil, flattens it into a
 * list of Model rows, and renders each row through a multi-type adapter keyed by Model.type. The
 * type 0 row is a panel that wires navigation clicks, starts a banner rotation, and shows either a
 * user panel or an expert panel depending on HttpUtil's expert flag. The banner loop runs on the
 * adapter's Handler and reposts itself every 3000 ms; it loads images only while the fragment is
 * started, and onDestroyView clears its pending posts. The fragment stays registered with
 * EventBusUtil from onCreate to onDestroy and reloads its rows on every EventMessage.
 */
package com.test.expertlib

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExpertFragment : Fragment() {

    /**
     * Backing list shared with the adapter; loadData clears and refills this same instance, then
     * passes it to setNewData.
     */
    private val datas: MutableList<Model> = mutableListOf()
    private lateinit var adapter: MultiDelegateAdapter
    /**
     * Assigned in the loadData callback before any rows are added, so rows that read it are bound
     * only after it is set.
     */
    lateinit var pageInfo: IndexPageInfo
    /**
     * True from onStart until onStop; swithchImage checks it to skip image loads while the
     * fragment is stopped, but it keeps rescheduling.
     */
    private var showed = false

    /**
     * Content of a type 1 header row; type decides which list screen its "more" link opens.
     */
    class Section(val title: String, val type: SectionType)

    // type: 0 panel, 1 section header, 2 expert, 3 divider, 4 question
    class Model(val type: Int, val content: Any)

    /**
     * Binds each Model to the layout registered for its type; the panel branch also keeps the
     * banner view and both panels in fields so later calls can update them.
     */
    inner class MultiDelegateAdapter(datas: List<Model>?, val activity: Activity?) : BaseQuickAdapter<Model, BaseViewHolder>(datas) {

        /**
         * Set after the first panel bind, so the rotation loop starts once per adapter even though
         * setNewData rebinds the panel row on every reload.
         */
        var startSwitch = false
        /**
         * Banner currently shown; the banner click handler reads it to pick the gotoUrl to open.
         */
        var currentImageIndex = 0
        lateinit var bannerImageView: ImageView
        /**
         * Created on the main thread in onViewCreated, so posted runnables run on the main thread.
         */
        val handler = Handler()
        /**
         * Null until the panel row is first bound; switchPanel does nothing before then.
         */
        private var userPanel: LinearLayout? = null
        private var expertPanel: LinearLayout? = null

        init {
            // Row type comes straight from Model.type; a null model maps to 0, the panel.
            multiTypeDelegate = object : MultiTypeDelegate<Model>() {
                override fun getItemType(t: Model?): Int {
                    return t?.type ?: 0
                }
            }
            // Type 3 divider rows need no binding, so convert has no branch for them.
            multiTypeDelegate.registerItemType(0, R.layout.item_expert_panel)
            multiTypeDelegate.registerItemType(1, R.layout.item_section)
            multiTypeDelegate.registerItemType(2, R.layout.item_expert)
            multiTypeDelegate.registerItemType(3, R.layout.item_divider)
            multiTypeDelegate.registerItemType(4, R.layout.item_question_list)
        }

        /**
         * Called after each panel bind and from onResume, so a change in the expert flag shows up
         * when the user returns to this screen.
         */
        fun switchPanel() {
            userPanel ?: return
            expertPanel ?: return
            if (HttpUtil.getInstance().isExpert()) {
                userPanel?.visibility = View.GONE
                expertPanel?.visibility = View.VISIBLE
            } else {
                userPanel?.visibility = View.VISIBLE
                expertPanel?.visibility = View.GONE
            }
        }

        // Shows the next banner image and reschedules itself every 3 seconds
        fun swithchImage() {
            // With no banners it returns without reposting, which ends the loop.
            if (pageInfo.bannerList.size == 0) return
            // Wraps at the end of the list: with 3 banners, successive calls show indexes 1, 2, 0,
            // 1.
            currentImageIndex++
            if (currentImageIndex >= pageInfo.bannerList.size) {
                currentImageIndex = 0
            }
            if (activity != null) {
                if (showed) {
                    ImageLoadUtil.glideWithConner(activity, pageInfo.bannerList[currentImageIndex].imageUrl, bannerImageView, 0)
                }
            }
            // Reposts even while stopped, so the cycle survives onStop and onStart; onDestroyView
            // removes the pending post.
            handler.postDelayed(
                Runnable { swithchImage() },
                3000
            )
        }

        override fun convert(helper: BaseViewHolder, item: Model) {
            when (item.type) {
                0 -> {
                    helper.getView<LinearLayout>(R.id.ll_expert_query).setOnClickListener {
                        val intent = Intent(activity, ExpertListActivity::class.java)
                        activity?.startActivity(intent)
                    }
                    helper.getView<LinearLayout>(R.id.ll_expert_publish).setOnClickListener {
                        val intent = Intent(activity, QuestionListActivity::class.java)
                        activity?.startActivity(intent)
                    }
                    helper.getView<LinearLayout>(R.id.ll_expert_answer).setOnClickListener {
                        val intent = Intent(activity, AnswerQuestionListActivity::class.java)
                        activity?.startActivity(intent)
                    }
                    helper.getView<LinearLayout>(R.id.ll_query).setOnClickListener {
                        val intent = Intent(activity, ExpertListActivity::class.java)
                        activity?.startActivity(intent)
                    }
                    helper.getView<LinearLayout>(R.id.ll_publish).setOnClickListener {
                        val intent = Intent(activity, QuestionListActivity::class.java)
                        activity?.startActivity(intent)
                    }
                    // Captures the banner view and sets its click handler on each bind of the
                    // panel row.
                    if ((activity != null && pageInfo != null)) {
                        bannerImageView = helper.getView(R.id.iv_banner)
                        bannerImageView.setOnClickListener {
                            // A reload can shrink bannerList below the current index; in that case
                            // the click does nothing.
                            if (currentImageIndex >= pageInfo.bannerList.size) return@setOnClickListener
                            // A null gotoUrl shows a toast, but the code still goes on to the try
                            // block below.
                            if ((pageInfo.bannerList[currentImageIndex].gotoUrl == null)) {
                                ToastUtils.showShort("暂无内容")
                            }
                            // Any exception from parsing the URL or starting the ACTION_VIEW
                            // intent is logged instead of propagating.
                            try {
                                val uri = Uri.parse(pageInfo.bannerList[currentImageIndex].gotoUrl)
                                val intent = Intent()
                                intent.action = Intent.ACTION_VIEW
                                intent.data = uri
                                activity?.startActivity(intent)
                            } catch (e: Exception) {
                                log(e.toString())
                            }
                        }
                        // Starts the rotation only on the first bind; the flag is set after the
                        // first call, which has already queued the next step.
                        if (!startSwitch) {
                            swithchImage()
                            startSwitch = true
                        }
                    }
                    // The panel views are replaced on every bind, so switchPanel always acts on
                    // the currently bound row.
                    userPanel = helper.getView<LinearLayout>(R.id.ll_user_panel)
                    expertPanel = helper.getView<LinearLayout>(R.id.ll_expert_panel)
                    switchPanel()
                }
                1 -> {
                    // For type 1 rows, content must be a Section; loadData guarantees this.
                    val section = item.content as Section
                    helper.setText(R.id.tv_title, section.title)
                    helper.getView<TextView>(R.id.tv_more).setOnClickListener {
                        when (section.type) {
                            SectionType.hotSearchExpert, SectionType.recommandExpert -> {
                                val intent = Intent(activity, ExpertListActivity::class.java)
                                activity?.startActivity(intent)
                            }
                            SectionType.hotAnwser -> {
                                val intent = Intent(activity, QuestionListActivity::class.java)
                                activity?.startActivity(intent)
                            }
                        }
                    }
                }
                2 -> {
                    if (activity != null) {
                        // Binding is delegated to ExpertListAdapter's converter; content must be
                        // an Expert. Type 4 rows use QuestionListAdapter's converter and need a
                        // QuestionInfo in the same way.
                        ExpertListAdapter.convertContentToView(activity, helper, item.content as Expert)
                    }
                }
                4 -> {
                    if (activity != null) {
                        QuestionListAdapter.convertContentToView(activity, helper, item.content as QuestionInfo)
                    }
                }
            }
        }

    }

    /**
     * Selects the target screen of a section header: the two expert kinds open ExpertListActivity,
     * and hotAnwser opens QuestionListActivity.
     */
    enum class SectionType {
        hotSearchExpert, recommandExpert, hotAnwser
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The subscription covers the whole fragment lifetime, not just the lifetime of its view.
        EventBusUtil.register(this)
    }

    override fun onDestroy() {
        EventBusUtil.unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Drops every pending banner post, so the loop stops when the view goes away.
        adapter.handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Lets swithchImage load images again after the fragment becomes visible.
        showed = true
        log("on start")
    }

    override fun onStop() {
        showed = false
        log("on stop")
        super.onStop()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_expert, container, false)
    }

    /**
     * Wires the fixed header and panel buttons to their screens, then creates the adapter and
     * requests data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The HttpUtil call runs before any click handler is set or any data is requested.
        HttpUtil.getInstance().loginNim()
        view.findViewById<TextView>(R.id.tv_search).setOnClickListener {
            val intent = Intent(activity, SearchActivity::class.java)
            activity?.startActivity(intent)
        }
        view.findViewById<ImageView>(R.id.iv_service).setOnClickListener {
            // The service icon opens its screen only when checkLogin returns true.
            if (!HttpUtil.getInstance().checkLogin()) return@setOnClickListener
            val intent = Intent(activity, ServiceActivity::class.java)
            activity?.startActivity(intent)
        }
        view.findViewById<TextView>(R.id.tv_search2).setOnClickListener {
            val intent = Intent(activity, SearchActivity::class.java)
            activity?.startActivity(intent)
        }
        view.findViewById<TextView>(R.id.tv_service).setOnClickListener {
            val intent = Intent(activity, QuestionOrderListActivity::class.java)
            activity?.startActivity(intent)
        }
        view.findViewById<TextView>(R.id.tv_focus).setOnClickListener {
            val intent = Intent(activity, MyFocusActivity::class.java)
            activity?.startActivity(intent)
        }
        view.findViewById<ImageView>(R.id.iv_message).setOnClickListener {
            val intent = Intent(activity, MessageActivity::class.java)
            activity?.startActivity(intent)
        }
        view.findViewById<TextView>(R.id.tv_wallet).setOnClickListener {
            val intent = Intent(activity, MyWalletActivity::class.java)
            activity?.startActivity(intent)
        }
        view.findViewById<TextView>(R.id.tv_subject).setOnClickListener {
            val intent = Intent(activity, SubjectMaintainActivity::class.java)
            activity?.startActivity(intent)
        }
        view.findViewById<TextView>(R.id.tv_order).setOnClickListener {
            val intent = Intent(activity, ReservationRecordActivity::class.java)
            activity?.startActivity(intent)
        }
        view.findViewById<TextView>(R.id.tv_queried).setOnClickListener {
            val intent = Intent(activity, QueriedRecordActivity::class.java)
            activity?.startActivity(intent)
        }
        view.findViewById<TextView>(R.id.tv_my_transation).setOnClickListener {
            val intent = Intent(activity, QueryOrderActivity::class.java)
            activity?.startActivity(intent)
        }
        view.findViewById<TextView>(R.id.tv_my_queries).setOnClickListener {
            val intent = Intent(activity, MyQueriesActivity::class.java)
            activity?.startActivity(intent)
        }
        view.findViewById<TextView>(R.id.tv_become_expert).setOnClickListener {
            val intent = Intent(activity, ApplyExpertActivity::class.java)
            activity?.startActivity(intent)
        }
        view.findViewById<TextView>(R.id.tv_invoice).setOnClickListener {
            // Both invoice entries open the same screen and differ only in the order_type extra, 1
            // here and 2 below.
            activity?.startActivity(Intent(activity, SelectInvoiceActivity::class.java).putExtra("order_type", 1))
        }
        view.findViewById<TextView>(R.id.tv_question_invoice).setOnClickListener {
            activity?.startActivity(Intent(activity, SelectInvoiceActivity::class.java).putExtra("order_type", 2))
        }
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // The adapter must exist before loadData, because the callback calls setNewData on it.
        adapter = MultiDelegateAdapter(datas, activity)
        // Turns off the adapter library's up-fetch feature for this list.
        adapter.setUpFetchEnable(false)
        recyclerView.adapter = adapter
        if (activity != null) log("on view created")
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the user or expert panel choice each time the fragment resumes.
        adapter.switchPanel()
    }

    /**
     * Rebuilds every row from scratch. The order is panel, then each section as header, items,
     * divider, with no divider after the last section. For example, 2 hot experts, 1 recommended
     * expert and 0 questions give panel, header, expert, expert, divider, header, expert, divider,
     * header: 9 rows. Headers appear even when their list is empty. The content 2 on panel and
     * divider rows is never read.
     */
    private fun loadData() {
        HttpUtil.getInstance().indexPage {
            pageInfo = it
            log("$it")
            datas.clear()
            datas.add(Model(0, 2))
            datas.add(Model(1, Section("热搜专家", SectionType.hotSearchExpert)))
            // A null or empty list skips the loop, but the section header is still added.
            if (pageInfo.expertHotSearchList != null && pageInfo.expertHotSearchList.size > 0) {
                for (expert in pageInfo.expertHotSearchList) {
                    datas.add(Model(2, expert))
                }
            }
            datas.add(Model(3, 2))
            datas.add(Model(1, Section("推荐专家", SectionType.recommandExpert)))
            if (pageInfo.expertRecommendList != null && pageInfo.expertRecommendList.size > 0) {
                for (expert in pageInfo.expertRecommendList) {
                    datas.add(Model(2, expert))
                }
            }
            datas.add(Model(3, 2))
            datas.add(Model(1, Section("热门回答", SectionType.hotAnwser)))
            if (pageInfo.expertQuestionList != null && pageInfo.expertQuestionList.size > 0) {
                for (info in pageInfo.expertQuestionList) {
                    datas.add(Model(4, info))
                }
            }
            // Passes the same list instance that the adapter was built with.
            adapter.setNewData(datas)
        }
    }

    /**
     * Delivered on the main thread, so each event rebuilds the rows and rebinds the adapter there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        HttpUtil.log("event code:" + event.code)
        loadData()
    }

    companion object {
        /**
         * Formats the message and writes it at error level under the tag "tag".
         */
        fun log(format: String, vararg args: Any?) {
            val message = String.format(format, args)
            Log.e("tag", message)
        }
    }
}
