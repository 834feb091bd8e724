/*
 * Shows a three-tab pager of question lists, each a QuestionListFragment that fetches its rows
 * through HttpUtil and renders them with QuickAdapter. The sort and category tabs get custom
 * headers whose arrow icons open XPopup menus; a pick reloads the matching fragment with a new
 * order type or category id. The category names come from a request started in onCreate and stored
 * in categories, so that menu lists only what has already arrived. A tab listener recolours
 * headers and enables only the selected tab's arrow. Each fragment remembers its last type and
 * category id so that a resume repeats the same query.
 */
package com.test.expertlib

import android.content.Context
import android.content.Intent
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
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener

class AnswerQuestionListActivity : BaseActivity() {
    /**
     * These stay null until the pager builds pages 0 and 1, so a menu pick made before that
     * reloads nothing.
     */
    private var sortFragment: QuestionListFragment? = null
    private var categoryFragment: QuestionListFragment? = null

    /**
     * Captured once, on the first category pick, from TextView.textSize, which returns pixels,
     * while the code below sets sizes in sp.
     */
    var originalTextSize: Float = 0F

    /**
     * The pager's page count and tab titles both come from this array, so adding an entry adds a
     * page that getItem must also handle.
     */
    private val titles = arrayOf("排序", "分类", "仅看可抢")

    /**
     * This list is replaced as a whole by the category response. Until then it is empty, and the
     * category menu opens with no entries.
     */
    var categories = ArrayList<ExpertCategory>()

    var firstShowCategory = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_answer_question)

        findViewById<TextView>(R.id.tv_tile).text = "解答问题"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        // instantiateItem runs whenever the pager builds or restores a page, so sortFragment and
        // categoryFragment always point at the latest instance for pages 0 and 1. Page 2 keeps no
        // reference and cannot be reloaded from the tab menus.
        val pagerAdapter: FragmentStatePagerAdapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            // The type is set before the fragment is attached, and onViewCreated uses it for the
            // first load.
            override fun getItem(position: Int): Fragment? {
                val fragment = QuestionListFragment()
                if (position == 0) {
                    fragment.type = SORT_TIME
                    sortFragment = fragment
                } else if (position == 1) {
                    fragment.type = CATEGORY
                    categoryFragment = fragment
                } else if (position == 2) {
                    fragment.type = PICKUPABLE
                }
                return fragment
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position)
                if (position == 0) {
                    sortFragment = fragment as QuestionListFragment
                } else if (position == 1) {
                    categoryFragment = fragment as QuestionListFragment
                }
                return fragment
            }

            override fun getCount(): Int {
                return titles.size
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }

        }
        findViewById<ViewPager>(R.id.vp_main).adapter = pagerAdapter
        // setupWithViewPager creates one tab per adapter title. It must run before setupTabMenus,
        // because getTabAt returns null for tabs that do not exist yet.
        findViewById<TabLayout>(R.id.tl_main).setupWithViewPager(findViewById<ViewPager>(R.id.vp_main))

        setupTabMenus()

        loadExpertCategoryData()
    }

    private fun setupTabMenus() {
        // After the custom header is attached to the tab, ll_tab_sort can be found from the
        // activity's view tree.
        findViewById<TabLayout>(R.id.tl_main).getTabAt(0)?.setCustomView(R.layout.item_tab_header_sort)
        val sortLayout = findViewById<LinearLayout>(R.id.ll_tab_sort)
        sortLayout.findViewById<ImageView>(R.id.iv_arrow).setOnClickListener {
            val list = arrayOf("发布时间", "金额从高到低", "金额从低到高")
            XPopup.Builder(this).atView(sortLayout)
                .asAttachList(list, null, 0, 0, object : OnSelectListener {
                    override fun onSelect(position: Int, text: String?) {
                        // SORT_TIME stays the result for any position outside 0 to 2. For example,
                        // picking position 1 gives SORT_HIGH_TO_LOW, which is 1.
                        var orderBy = SORT_TIME
                        when (position) {
                            0 -> orderBy = SORT_TIME
                            1 -> orderBy = SORT_HIGH_TO_LOW
                            2 -> orderBy = SORT_LOW_TO_HIGH
                        }
                        // This call omits categoryId, so the fragment's category goes back to
                        // loadData's default value.
                        sortFragment?.loadData(orderBy)
                    }

                }).show()
        }

        findViewById<TabLayout>(R.id.tl_main).getTabAt(1)?.setCustomView(R.layout.item_tab_header_category)
        val categoryLayout = findViewById<LinearLayout>(R.id.ll_tab_category)
        val categoryArrow = categoryLayout.findViewById<ImageView>(R.id.iv_arrow)
        val tvTitle = categoryLayout.findViewById<TextView>(R.id.tv_title)
        // The names are added in the same order as categories, so the popup position indexes
        // straight back into that list.
        categoryArrow.setOnClickListener {
            val arrayList = ArrayList<String>()
            categories.forEach {
                arrayList.add(it.categoryName)
            }

            XPopup.Builder(this).atView(categoryLayout)
                .asAttachList(arrayList.toTypedArray(), null, 0, 0, object : OnSelectListener {
                    override fun onSelect(position: Int, text: String?) {
                        val id = categories[position].id
                        val titleView = categoryLayout.findViewById<TextView>(R.id.tv_title)
                        val categoryName = categories[position].categoryName
                        titleView.text = categoryName

                        // The size is recorded only before the first pick has overwritten
                        // anything; firstShowCategory is never set back to true.
                        if (firstShowCategory) {
                            originalTextSize = titleView.textSize
                            firstShowCategory = false
                        }
                        // A five-character name is drawn at 12sp, and a name of four characters or
                        // fewer at 16sp.
                        if (categoryName.length > 4) {
                            titleView.textSize = 12F
                        } else {
                            titleView.textSize = 16F
                        }

                        // The category fragment is reloaded with the chosen entry's id, which that
                        // fragment then keeps for later resume reloads.
                        categoryFragment?.loadData(CATEGORY, id)
                    }

                }).show()
        }

        // This setter installs a single listener. It is the only place that turns arrows on and
        // off after setup.
        findViewById<TabLayout>(R.id.tl_main).setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            // Leaving a tab greys its header and makes its arrow unclickable, so each menu opens
            // only from the selected tab.
            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.customView?.let { customView ->
                    customView.findViewById<TextView>(R.id.tv_title).let { tv ->
                        tv.setTextColor(resources.getColor(R.color.gray))
                        // This is a reference comparison, so only the category header's title is
                        // reset to its default text and size.
                        if (tv == tvTitle) {
                            tv.textSize = 16F
                            tv.text = "分类"
                        }
                    }
                    customView.findViewById<ImageView>(R.id.iv_arrow).let {
                        it.setColorFilter(Color.parseColor("#8e8e8e"))
                        it.isClickable = false
                    }
                }
            }

            // Selecting a tab restores the primary colour and re-enables the arrow that
            // onTabUnselected disabled.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView?.let {
                    it.findViewById<TextView>(R.id.tv_title).let { tv ->
                        tv.setTextColor(resources.getColor(R.color.color_primary_main))
                    }
                    it.findViewById<ImageView>(R.id.iv_arrow).let { iv ->
                        iv.setColorFilter(Color.BLACK)
                        iv.isClickable = true
                    }
                }
            }
        })

    }

    /**
     * The callback replaces the list when the response arrives. Nothing here retries the request
     * or handles a failure.
     */
    private fun loadExpertCategoryData() {
        HttpUtil.getInstance().expertCategory {
            categories = it
        }
    }

    companion object {
        val SORT_HIGH_TO_LOW = 1 //金额从高到低
        val SORT_LOW_TO_HIGH = 2 //金额从低到高
        val CATEGORY = 3 //分类
        val PICKUPABLE = 4//可抢
        val SORT_TIME = 5  //时间排序
    }

    /**
     * One page of the pager. Its type and categoryId fields record the arguments of the last
     * loadData call.
     */
    class QuestionListFragment : Fragment() {
        var scrollY = 0
        var type: Int = SORT_TIME
        var datas = ArrayList<AnswerQuestionInfo>()
        var initLoad = true
        /**
         * Matches the default parameter of loadData, so a resume before any category pick sends
         * the same id.
         */
        var categoryId = "111111111111111112"

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // A fragment restored from saved state is not built through getItem, so without this
            // line it would fall back to SORT_TIME. categoryId is not saved here.
            savedInstanceState?.let { type = it.getInt("type", type) }
        }

        override fun onSaveInstanceState(outState: Bundle) {
            super.onSaveInstanceState(outState)
            outState.putInt("type", type)
        }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View? {
            return inflater.inflate(R.layout.baserecycleview_refresh, container, false)
        }

        /**
         * The layout manager has to exist before loadData runs, because the response callback
         * saves and restores its state.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager =
                LinearLayoutManager(activity)
            loadData(type)
        }

        override fun onResume() {
            super.onResume()
            // The first resume is skipped because onViewCreated has already started a load. Every
            // later resume reloads.
            if (initLoad) {
                initLoad = false
            } else {
                // This passes the type and category of the last load, so a sort or category
                // choice is kept on reload.
                loadData(type, categoryId)
            }
        }

        /**
         * Storing type and categoryId before the request lets onResume repeat it. A caller that
         * passes no id resets the category.
         */
        fun loadData(type: Int, categoryId: String = "111111111111111112") {
            this.type = type
            this.categoryId = categoryId
            HttpUtil.getInstance().answerQuestionList(1, 100, type, categoryId) { its ->
                if (activity == null || view == null) return@answerQuestionList
                datas = its
                val adapter = QuickAdapter(activity as Context)

                val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view)
                // The scroll state is saved before the adapter is swapped and restored after
                // setNewData, so a reload keeps the list near its previous position.
                val stateKeepInstance = recyclerView.layoutManager.onSaveInstanceState();
                adapter.setOnItemClickListener { adapter, view, position ->
                    val intent = Intent(activity, AnswerQuestionDetailActivity::class.java)
                    // Clicks read from datas, which is the same list handed to the adapter below,
                    // so positions match.
                    intent.putExtra("id", datas[position].expertQuestionOrderId)
                    activity?.startActivity(intent)
                    // The offset is read after the detail activity is started and is only logged
                    // here.
                    scrollY = requireView().findViewById<RecyclerView>(R.id.recycler_view).computeVerticalScrollOffset()
                    HttpUtil.log("scroll y:$scrollY")
                }
                requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
                adapter.setNewData(datas)
                requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager.onRestoreInstanceState(
                    stateKeepInstance
                )
            }

        }

    }

    /**
     * Each row shows the asker's avatar, name, question text, date and price, plus a status label
     * image.
     */
    class QuickAdapter(val context: Context) :
        BaseQuickAdapter<AnswerQuestionInfo, BaseViewHolder>(R.layout.item_question_unanswer) {
        override fun convert(helper: BaseViewHolder, item: AnswerQuestionInfo) {
            ImageLoadUtil.glideWithConner(context, item.thirdApiAvatarUrl, helper.getView(R.id.iv_avatar), 20)
            // The label is set on every bind because rows are recycled and would otherwise keep an
            // older label.
            if (item.boolReplyEnum == 1) {
                helper.setImageResource(R.id.iv_pickupable, R.drawable.label_keqiang)
            } else {
                helper.setImageResource(R.id.iv_pickupable, R.drawable.label_blk)
            }
            item.grabTypeEnum
            // A grabTypeEnum of 1 or 2 overrides the reply label. For example, boolReplyEnum 1
            // with grabTypeEnum 2 ends with label_wzd.
            if (item.grabTypeEnum == 1) {
                helper.setImageResource(R.id.iv_pickupable, R.drawable.label_yq)
            } else if (item.grabTypeEnum == 2) {
                helper.setImageResource(R.id.iv_pickupable, R.drawable.label_wzd)
            }
            helper.setText(R.id.tv_name, item.thirdApiNickName)
            helper.setText(R.id.tv_title, item.questionTitle)
            helper.setText(R.id.tv_content, item.questionContent)
            helper.setText(R.id.tv_date, item.createDate)
            // The price gets a fixed suffix appended after it, with no number formatting.
            helper.setText(R.id.tv_price, "${item.orderPrice}元")
        }

    }
}
