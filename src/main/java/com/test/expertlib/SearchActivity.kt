/*
 * A search screen that looks up experts, questions or both, chosen by an integer read from the
 * launching Intent's "mode" extra. onCreate binds fixed sets of history and recommendation views
 * and wires the search button, the keyboard search action and the label taps, and loadData fills
 * those labels from the server; later resumes refresh them again. Every entry point funnels into
 * search, which picks searchAllContent, searchExperts or searchQuestions by searchMode. Each of
 * these swaps a new adapter into the one shared RecyclerView and toggles the result and no-result
 * panels. The combined search flattens experts and questions into one typed Model list drawn by
 * SearchResultListAdapter, and a companion helper lets other screens run an expert search and
 * receive the built adapter through SearchDelegate.
 */
package com.test.expertlib

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchActivity : BaseActivity() {
    /**
     * Mode codes: ALL is 0, and EXPERT and QUESTION further down are 1 and 2. searchMode holds one
     * of them and stays ALL until onCreate reads the intent.
     */
    val ALL = 0
    var searchMode = ALL

    /**
     * Parallel lists filled in onCreate with four views each. Index i in the layout, delete icon
     * and label lists belongs to the same history slot, so loadData relies on them being added in
     * the same order.
     */
    internal val historyLayoutList = ArrayList<LinearLayout>()
    internal val historyDeleteViewList = ArrayList<ImageView>()
    internal val historyLabelList = ArrayList<TextView>()
    private val recommendLabelList = ArrayList<TextView>()

    /**
     * A vertical LinearLayout whose constructor creates deleteView with the close drawable but
     * does not add it as a child. titleView is lateinit and is not assigned here, so it must be
     * set before it is read.
     */
    public class SearchLogLayout : LinearLayout {
        lateinit var titleView : TextView
        lateinit var deleteView : ImageView
        constructor(context: Context):super(context) {
            orientation = LinearLayout.VERTICAL
            deleteView = ImageView(context)
            deleteView.setImageResource(R.drawable.label_guanbi)
        }
    }

    /**
     * Replaced wholesale by each loadData callback; these hold the latest server lists behind the
     * history and recommendation labels.
     */
    internal var searchLogs: ArrayList<SearchLog> = ArrayList()
    private var searchRecommends: ArrayList<SearchRecommand> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered here and unregistered in onDestroy, so the bus drops its reference to the
        // activity once the activity is destroyed.
        EventBusUtil.register(this)


        setContentView(R.layout.activity_search_expert)
        val back = findViewById(R.id.iv_back) as ImageView
        back.setOnClickListener {
            finish()
        }

        // A missing extra falls back to ALL, which is the only mode that keeps history and
        // recommendations visible.
        searchMode = intent.getIntExtra("mode", ALL)
        historyLabelList.add(findViewById(R.id.tv_history1) as TextView)
        historyLabelList.add(findViewById(R.id.tv_history2) as TextView)
        historyLabelList.add(findViewById(R.id.tv_history3) as TextView)
        historyLabelList.add(findViewById(R.id.tv_history4) as TextView)

        historyDeleteViewList.add(findViewById(R.id.iv_delete1) as ImageView)
        historyDeleteViewList.add(findViewById(R.id.iv_delete2) as ImageView)
        historyDeleteViewList.add(findViewById(R.id.iv_delete3) as ImageView)
        historyDeleteViewList.add(findViewById(R.id.iv_delete4) as ImageView)

        historyLayoutList.add(findViewById(R.id.ll_history1) as LinearLayout)
        historyLayoutList.add(findViewById(R.id.ll_history2) as LinearLayout)
        historyLayoutList.add(findViewById(R.id.ll_history3) as LinearLayout)
        historyLayoutList.add(findViewById(R.id.ll_history4) as LinearLayout)

        for (label in historyLabelList) {
            // The label text is read at tap time, so a tap picks up whatever loadData last wrote.
            // An empty label is still searched, because this path skips the empty check in
            // searchInputContent.
            label.setOnClickListener({
                searchLabelContent(label.text.toString())
            })
        }

        recommendLabelList.add(findViewById(R.id.tv_recommend1) as TextView)
        recommendLabelList.add(findViewById(R.id.tv_recommend2) as TextView)
        recommendLabelList.add(findViewById(R.id.tv_recommend3) as TextView)
        recommendLabelList.add(findViewById(R.id.tv_recommend4) as TextView)
        for (label in recommendLabelList) {
            label.setOnClickListener {
                searchLabelContent(label.text.toString())
            }
        }

        val recyclerView = findViewById(R.id.recycler_view) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)

        // First fetch of history and recommendations. The first onResume skips its own reload
        // because this call has already run.
        loadData()

        val search = findViewById(R.id.tv_search) as TextView
        search.setOnClickListener {
            searchInputContent()
        }

        val input = findViewById(R.id.et_search) as EditText
        input.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard's search action is consumed by returning true. Any other
                // action returns false, so the EditText keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.hideSoftInputFromWindow((findViewById(R.id.et_search) as EditText).getWindowToken(), 0)
                    searchInputContent()
                    return true
                }
                return false
            }

        })

        // Expert-only and question-only modes show just the input and the results, with a hint
        // that matches the mode.
        if (searchMode != ALL) {
            // hide history and recommendations
            val historyView = findViewById(R.id.ll_history) as LinearLayout
            historyView.visibility = View.GONE
            val recommendView = findViewById(R.id.ll_recommand) as LinearLayout
            recommendView.visibility = View.GONE

            if (searchMode == EXPERT) {
                (findViewById(R.id.et_search) as EditText).hint = "请在这里搜索您想要寻找的专家"
            } else if (searchMode == QUESTION) {
                (findViewById(R.id.et_search) as EditText).hint = "请在这里搜索您想要寻找的问题"
            }
        }



    }
    override fun onDestroy() {
        EventBusUtil.unregister(this)
        super.onDestroy()
    }
    /**
     * Delivered on the main thread; the event is only logged with its code and does not change the
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event : EventMessage) {
        HttpUtil.log("search activity event code:" + event.code + "")
    }

    private fun searchLabelContent(content : String) {
        // A label tap can happen while the keyboard opened by showKeyboard is up, so the keyboard
        // is hidden before the request goes out.
        val inputManager = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow((findViewById(R.id.et_search) as EditText).getWindowToken(), 0)
        search(content)
    }
    private fun searchInputContent() {
        val input = findViewById(R.id.et_search) as EditText
        // The input is trimmed, so text made only of spaces counts as empty and shows the toast
        // instead of sending a request.
        val searchContent = input.text.toString().trim()
        if (searchContent.isEmpty()) {
            ToastUtils.showShort("请输入搜索内容")
            return
        }
        search(searchContent)
    }

    private fun reload() {
        if (searchContent.isNotEmpty())
            search(searchContent)
    }

    private fun searchExperts(content: String) {
        // Requests page 1 with 30 items, passing the fixed 4 and the keyword; the lambda runs with
        // the returned expert list.
        HttpUtil.getInstance().expertList(1, 30, 4, content, {

            var adapter :ExpertListAdapter

            // Only a non-empty result builds a fresh adapter and sets the layout manager again. On
            // an empty result the old adapter stays attached, but its panel is hidden behind the
            // no-result view.
            if (it.size > 0) {
                adapter = ExpertListAdapter(this)
                // A row tap starts QueryDetailActivity; the intent carries no extras.
                adapter.setOnItemClickListener { adapter, view, position ->
                    val intent = Intent(this, QueryDetailActivity::class.java)
                    startActivity(intent)
                }
                (findViewById(R.id.recycler_view) as RecyclerView).adapter = adapter
                (findViewById(R.id.recycler_view) as RecyclerView).layoutManager = LinearLayoutManager(this)
                adapter.setNewData(it)

                (findViewById(R.id.ll_search_result) as LinearLayout).visibility = View.VISIBLE
                (findViewById(R.id.ll_no_result) as LinearLayout).visibility = View.GONE
            }
            else {
                (findViewById(R.id.ll_search_result) as LinearLayout).visibility = View.GONE
                (findViewById(R.id.ll_no_result) as LinearLayout).visibility = View.VISIBLE
            }
        })
    }

    private fun searchQuestions(content: String) {
        // Same flow as searchExperts, but it asks for 20 items and attaches no row click listener.
        HttpUtil.getInstance().questionList(1, 20, 4, content, {
            var adapter :QuestionListAdapter

            if (it.size > 0) {
                adapter = QuestionListAdapter(this)
                (findViewById(R.id.recycler_view) as RecyclerView).adapter = adapter
                (findViewById(R.id.recycler_view) as RecyclerView).layoutManager = LinearLayoutManager(this)
                adapter.setNewData(it)

                (findViewById(R.id.ll_search_result) as LinearLayout).visibility = View.VISIBLE
                (findViewById(R.id.ll_no_result) as LinearLayout).visibility = View.GONE
            }
            else {
                (findViewById(R.id.ll_search_result) as LinearLayout).visibility = View.GONE
                (findViewById(R.id.ll_no_result) as LinearLayout).visibility = View.VISIBLE
            }
        })
    }

    private fun searchAllContent(content: String) {
        HttpUtil.getInstance().search(content, {
            // The no-result case happens only when both lists are empty; if either list has
            // entries, the result panel is shown. ll_search_tag is hidden in both branches.
            if (it.expertList.size==0 && it.normalQuestionList.size==0) {
                (findViewById(R.id.ll_no_result) as LinearLayout).visibility = View.VISIBLE
                (findViewById(R.id.ll_search_tag) as LinearLayout).visibility = View.GONE
                (findViewById(R.id.ll_search_result) as LinearLayout).visibility = View.GONE
            } else {
                // The adapter is built over the still-empty list and gets the filled list through
                // setNewData at the end, after the panels are switched.
                val datas = ArrayList<Model>()
                var adapter = SearchResultListAdapter(datas, this);
                // Turns off the adapter's up-fetch, so scrolling to the top starts no extra load.
                adapter.setUpFetchEnable(false)
                (findViewById(R.id.recycler_view) as RecyclerView).adapter = adapter


                (findViewById(R.id.ll_no_result) as LinearLayout).visibility = View.GONE
                (findViewById(R.id.ll_search_tag) as LinearLayout).visibility = View.GONE
                (findViewById(R.id.ll_search_result) as LinearLayout).visibility = View.VISIBLE

                // Item types match the layouts registered in SearchResultListAdapter: 1 is a
                // header, 0 an expert, 2 a divider and 3 a question. For 2 experts and 3 questions
                // the list is header, expert, expert, divider, header, question, question,
                // question, which is eight items. With no experts the list holds only the question
                // header and the questions, with no divider.
                if (it.expertList.size>0) {
                    datas.add(Model(1,"专家"))
                    for (expert in it.expertList) {
                        datas.add(Model(0, expert))
                    }
                }
                if (it.normalQuestionList.size>0) {
                    if (it.expertList.size>0) {
                        datas.add(Model(2,"问题"))
                    }
                    datas.add(Model(1,"问题"))
                    for (question in it.normalQuestionList) {
                        datas.add(Model(3, question))
                    }
                }

                adapter.setNewData(datas)

            }
        })
    }

    private fun search(content : String) {
        // Any searchMode other than the three known codes makes this a no-op.
        if (searchMode==ALL) {
            searchAllContent(content)
        } else if (searchMode== EXPERT) {
            searchExperts(content)
        } else if (searchMode== QUESTION) {
            searchQuestions(content)
        }
    }

    var initLoad = true

    /**
     * These are declared after searchMode's initializer but are only read inside methods, so they
     * are set by the time search compares against them.
     */
    val EXPERT = 1
    val QUESTION = 2

    override fun onResume() {
        super.onResume()
        // On the first resume the keyboard is opened and nothing is loaded, because onCreate has
        // just called loadData. Every later resume calls loadData again.
        if (initLoad) {
            initLoad = false
            showKeyboard()
        } else {
            loadData()
        }
    }

    private fun loadData() {

        HttpUtil.getInstance().searchLogList(
                { logs ->
                    searchLogs = logs
                    var logCount = logs.size
                    // Fills at most three of the four history slots. With 5 logs the range is
                    // 0..2, with 2 logs it is 0..1, and with 0 logs it is the empty range 0..-1.
                    for (i in 0..(if (logCount > 3) 2 else logCount-1)) {
                        historyLabelList.get(i).setText(logs.get(i).searchKeyword)
                        historyLayoutList.get(i).visibility = View.VISIBLE

                        // The listener captures this load's logs and index i, and a later loadData
                        // replaces it. On success only the slot is hidden; searchLogs and the
                        // label text stay unchanged.
                        historyDeleteViewList.get(i).setOnClickListener {
                            HttpUtil.getInstance().deleteSearchLog(logs.get(i).searchLogId, {
                                if (it)
                                    historyLayoutList.get(i).visibility = View.GONE
                            })
                        }
                    }
                    // Hides the unused slots among the first three. With 2 logs it hides index 2,
                    // with 0 logs it hides 0..2, and with 3 or more logs the range is empty. This
                    // method never sets the fourth slot.
                    for (i in logCount..2) {
                        historyLayoutList.get(i).visibility = View.GONE
                    }
                }
        )

        HttpUtil.getInstance().searchRecommendList(
                {
                    searchRecommends = it
                    var recommendCount = it.size
                    // Shows min(count, 4) labels. With 6 recommendations it fills indices 0..3,
                    // with 2 it fills 0..1, and with 0 the range is the empty 0..-1.
                    for (i in 0..(if (recommendCount > recommendLabelList.size) recommendLabelList.size-1 else recommendCount-1)) {
                        recommendLabelList.get(i).setText(it.get(i).searchKeyword)
                        recommendLabelList.get(i).visibility = View.VISIBLE
                    }
                    // Hides the remaining labels. With 2 recommendations it hides indices 2 and 3,
                    // with 0 it hides all four, and with 4 or more it hides none because the range
                    // is empty.
                    for (i in recommendCount until recommendLabelList.size) {
                        recommendLabelList.get(i).visibility = View.GONE
                    }
                }
        )
    }

    /**
     * Focuses the search field and asks for the keyboard with SHOW_IMPLICIT, so the request is one
     * the input method may decline.
     */
    private fun showKeyboard() {
        (findViewById(R.id.et_search) as EditText).setFocusableInTouchMode(true)
        (findViewById(R.id.et_search) as EditText).requestFocus()
        val inputManager = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.showSoftInput(findViewById(R.id.et_search) as EditText, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * One row of the combined result list: type selects the layout, and content is a String for
     * headers and dividers, an Expert for type 0 or a QuestionInfo for type 3, as cast in convert.
     */
    class Model {
        val type : Int
        val content : Any
        constructor(type : Int,content: Any) {
            this.type = type
            this.content = content
        }
    }

    /**
     * An inner class that renders the mixed Model list by mapping each Model.type straight to a
     * registered view type.
     */
    inner class SearchResultListAdapter : BaseQuickAdapter<Model, BaseViewHolder> {

        val activity: Activity?

        constructor(datas: List<Model>?, activity: Activity?) : super(datas) {
            this.activity = activity

            multiTypeDelegate = object : MultiTypeDelegate<Model>() {
                override fun getItemType(t: Model?): Int {
                    // A null item falls back to type 0, the expert layout.
                    if (t == null) return 0
                    return t.type
                }
            }
            multiTypeDelegate
                    .registerItemType(0, R.layout.item_expert)
                    .registerItemType(1, R.layout.item_section)
                    .registerItemType(2, R.layout.item_divider)
                    .registerItemType(3, R.layout.item_question_list)
        }

        override fun convert(helper: BaseViewHolder, data: Model) {
            when (data.type) {
                0 -> {
                    // With a null activity the row stays unbound and shows the layout's defaults.
                    if (activity!= null) {

                        ExpertListAdapter.convertContentToView(this.activity, helper, data.content as Expert)
                    }
                }
                1 -> {
                    helper.setText(R.id.tv_title, data.content as String)
                    helper.setVisible(R.id.tv_more, false)
                }
                // The divider layout needs no data.
                2 -> {}
                3 -> {
                    if (activity!=null) {
                        val question = data.content as QuestionInfo
                        // Copies questionId into normalQuestionId on the item itself, which
                        // changes the model held in the data list. It then reuses
                        // QuestionListAdapter's row binding and hides the comment icon and user
                        // row for search results.
                        question.normalQuestionId = question.questionId
                        QuestionListAdapter.convertContentToView(this.activity, helper, question)
                        helper.getView<ImageView>(R.id.iv_comment).visibility = View.GONE
                        helper.getView<LinearLayout>(R.id.ll_user).visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Callback for searchNewExperts, which receives the finished adapter.
     */
    interface SearchDelegate {
        fun onSearched(adapter: ExpertListAdapter)
    }

    companion object {

        /**
         * Runs the same 30-item expert request as searchExperts without needing an activity
         * instance, and always passes the caller an adapter. When results exist the adapter is
         * filled and has a click listener; otherwise it is empty. Attaching the adapter to a view
         * is left to the delegate.
         */
        fun searchNewExperts (content: String, context : Context, delegate: SearchDelegate) {
            HttpUtil.getInstance().expertList(1, 30, 4, content, {
                var adapter = ExpertListAdapter(context)
                if (it.size>0) {
                    adapter.setOnItemClickListener { adapter, view, position ->
                        val intent = Intent(context, QueryDetailActivity::class.java)
                        context.startActivity(intent)
                    }
                    adapter.setNewData(it)
                }
                delegate.onSearched(adapter)
            })
        }
    }

    var searchContent = ""
}
