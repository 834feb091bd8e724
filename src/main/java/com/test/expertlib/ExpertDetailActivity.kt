/*
 * Shows the details of one expert, whose id comes from the launching intent. The code fetches that
 * expert through HttpUtil and flattens the result into an ordered list of typed Model rows, which
 * MultiDelegateAdapter draws with one layout per row type. The same response callback wires the
 * bottom bar: a favorite toggle, a service button and a reserve button that opens SubjectDialog.
 * The dialog lists topicList and shares a selected index with its own adapter. Confirming hands
 * the chosen topic to startQuery. isSelf is set in that callback, and topic-row clicks read it
 * later.
 */
package com.test.expertlib

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils

class ExpertDetailActivity : BaseActivity() {
    /**
     * Stays false until the detail response arrives; topic rows read it when clicked, not when
     * bound.
     */
    var isSelf = false

    /**
     * Taken from the "id" extra and 0 when that extra is absent; sent to expertDetail unchanged.
     */
    private var id: Long = 0

    /**
     * Rows in display order, only appended to; onCreate is the only caller of loadData, so they
     * are built once.
     */
    val datas = ArrayList<Model>()

    private var expertDetail: ExpertDetailInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_expert_detail)
        findViewById<TextView>(R.id.tv_tile).text = "专家详情"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // Must be read before loadData, which sends this id.
        id = intent.getLongExtra("id", 0)

        loadData()
    }

    private fun loadData() {
        // Every list row and bottom-bar listener is set up inside this callback, so the buttons do
        // nothing until a detail has arrived.
        HttpUtil.getInstance().expertDetail(id) { detail ->

            datas.add(Model(0, detail.expertInfo))
            // Divider row; the adapter's type-1 branch never reads the content, so the 2 has no
            // effect on display.
            datas.add(Model(1, 2))
            // Section's second argument is not read by the adapter; only the title is shown.
            datas.add(Model(2, Section("擅长话题", 0)))
            // When goodTopicList is null, topicList keeps its empty initial value, and the reserve
            // button later refuses to open the dialog.
            if (detail.goodTopicList != null) {
                topicList = detail.goodTopicList
                detail.goodTopicList.forEach {
                    datas.add(Model(3, it))
                }
            }
            datas.add(Model(1, 2))
            datas.add(Model(2, Section("专家简介", 0)))
            // Reuses expertInfo, but the type-4 binding reads only expertDescription.
            datas.add(Model(4, detail.expertInfo))
            datas.add(Model(1, 2))
            datas.add(Model(2, Section("学员评价", 0)))

            // With no evaluations, the "学员评价" title is the last row and nothing follows it.
            if (detail.evaluationList != null) {
                detail.evaluationList.forEach {
                    datas.add(Model(5, it))
                }
            }

            findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
            val adapter = MultiDelegateAdapter(this.datas, this)
            // Turns off the adapter's pull-up fetch, since the whole list is built at once.
            adapter.setUpFetchEnable(false)
            findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

            findViewById<TextView>(R.id.tv_like_number).text = detail.expertInfo.collectionNumber.toString()
            // A value of 1 counts as favorited and gets the filled icon; any other value gets the
            // outline icon.
            if (detail.expertInfo.boolCollectionEnum == 1) {
                findViewById<ImageView>(R.id.iv_favorite).setImageDrawable(resources.getDrawable(R.drawable.icon_guanzhu_o))
            } else {
                findViewById<ImageView>(R.id.iv_favorite).setImageDrawable(resources.getDrawable(R.drawable.icon_guanzhu))
            }

            findViewById<ImageView>(R.id.iv_favorite).setOnClickListener {
                // When checkLogin returns false, the click does nothing here.
                if (!HttpUtil.getInstance().checkLogin()) return@setOnClickListener
                // Set before the request, so it is true even when the request later fails.
                ExpertListActivity.ExpertListFragment.dataChanged = true
                if (detail.expertInfo.boolCollectionEnum == 1) {
                    // The count, icon and state change only when the callback reports true; for
                    // example, 5 followers becomes 4 and the state becomes 2.
                    ExpertListAdapter.favoriteExpert(detail.expertInfo.expertId.toLong(), false) {
                        if (it) {
                            detail.expertInfo.collectionNumber--
                            findViewById<TextView>(R.id.tv_like_number).text =
                                detail.expertInfo.collectionNumber.toString()
                            findViewById<ImageView>(R.id.iv_favorite).setImageDrawable(resources.getDrawable(R.drawable.icon_guanzhu))
                            detail.expertInfo.boolCollectionEnum = 2
                            EventBusUtil.post(EventMessage.reload)
                        }

                    }
                } else {
                    // Mirror of the branch above: on success, for example, 5 becomes 6 and the
                    // state becomes 1, so the next click takes the unfavorite path.
                    ExpertListAdapter.favoriteExpert(detail.expertInfo.expertId.toLong(), true) {
                        if (it) {
                            detail.expertInfo.collectionNumber++
                            findViewById<TextView>(R.id.tv_like_number).text =
                                detail.expertInfo.collectionNumber.toString()
                            findViewById<ImageView>(R.id.iv_favorite).setImageDrawable(resources.getDrawable(R.drawable.icon_guanzhu_o))
                            detail.expertInfo.boolCollectionEnum = 1
                            EventBusUtil.post(EventMessage.reload)

                        }

                    }
                }
            }


            findViewById<TextView>(R.id.tv_service).setOnClickListener {
                if (!HttpUtil.getInstance().checkLogin()) {
                    return@setOnClickListener
                }
                val i = Intent(this, ServiceActivity::class.java)
                startActivity(i)
            }
            // Kept in a field because MultiDelegateAdapter's topic-row clicks run outside this
            // callback and cannot see detail.
            isSelf = (detail.expertInfo.boolOneselfEnum == 1)

            findViewById<TextView>(R.id.tv_reserve).setOnClickListener {
                if (!HttpUtil.getInstance().checkLogin()) {
                    return@setOnClickListener
                }
                // The checks run in order: login first, then the expert being the user, then
                // having any topics. Only a click that passes all three opens the dialog.
                if (detail.expertInfo.boolOneselfEnum == 1) {
                    ToastUtils.showShort("不能预约咨询专家本人")
                    return@setOnClickListener
                }

                // Size is 0 both when goodTopicList was null and when it was empty.
                if (topicList.size == 0) {
                    ToastUtils.showShort("不能预约咨询未发布话题的专家")
                    return@setOnClickListener
                }
                showReservationDiealog()
            }
        }

    }

    var topicList = ArrayList<TopicInfo>()
    /**
     * The dialog reads topicList directly, so the list must be filled before this is called; the
     * reserve button's checks ensure that.
     */
    fun showReservationDiealog() {
        XPopup.Builder(this).asCustom(SubjectDialog(this)).show()
    }


    /**
     * Passes the topic id as a Long, the title, and the price as a Float under the keys shown; the
     * request code is 0.
     */
    fun startQuery(topic_id: Long, topic_title: String, topic_price: Float) {
        val i = Intent(this, PublishQueryActivity::class.java)
        i.putExtra("topic_id", topic_id)
        i.putExtra("topic_title", topic_title)
        i.putExtra("topic_price", topic_price)
        startActivityForResult(i, 0)
    }

    /**
     * An inner class, so it reads the activity's topicList and calls its startQuery.
     */
    inner class SubjectDialog(private val mContext: Context) : BottomPopupView(mContext) {
        override fun getImplLayoutId(): Int {
            return R.layout.dialog_select_subject
        }

        /**
         * The confirm button reads this index and the list adapter's convert reads it too; it
         * starts at topic 0.
         */
        var index = 0
        override fun onCreate() {
            super.onCreate()
            findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
                dismiss()
                // The reserve button already blocks an empty list, so the else branch is reached
                // only if the dialog is opened some other way.
                if (topicList.size > 0) {
                    startQuery(
                        topicList[index].topicId.toLong(),
                        topicList[index].topicTitle,
                        topicList[index].topicPrice
                    )
                } else {
                    ToastUtils.showShort("专家没发布擅长话题")
                }

            }

            val adapter = SubjectListAdapter(context)
            adapter.setOnItemClickListener { _, _, position ->
                index = position
                // Tapping a row updates index, the price label and the radio buttons together, so
                // confirm always uses the price shown.
                var price = topicList[position].topicPrice
                findViewById<TextView>(R.id.tv_price).text = "¥" + price
                adapter.setSelectedButton(position)
            }
            // With no topics, the list gets no adapter and the price label keeps its layout text.
            if (topicList.size > 0) {

                // Topic 0's price is shown at once to match the initial index of 0.
                findViewById<TextView>(R.id.tv_price).text = "¥" + topicList.get(0).topicPrice
                val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
                adapter.setNewData(topicList)
                recyclerView.adapter = adapter
                recyclerView.layoutManager = LinearLayoutManager(context)
            }


        }

        /**
         * Caps the sheet at 85% of the window height, so a 2000-pixel window gives at most 1700
         * pixels.
         */
        override fun getMaxHeight(): Int {
            return (XPopupUtils.getWindowHeight(context) * .85f).toInt()
        }

        inner class SubjectListAdapter(val context: Context) :
            BaseQuickAdapter<TopicInfo, BaseViewHolder>(R.layout.item_subject_select) {
            /**
             * Holds each distinct button view bound so far, so its size follows the number of view
             * holders created, not the number of rows.
             */
            val radioButtons = ArrayList<RadioButton>()
            override fun convert(helper: BaseViewHolder, item: TopicInfo) {
                helper.setText(R.id.tv_title, item.topicTitle)
                val button = helper.getView<RadioButton>(R.id.rb_select)
                // The row's item click listener handles selection, so the button itself must not
                // take the tap.
                button.isClickable = false
                // A recycled row's button is bound again, so each button keeps the position it
                // now shows.
                button.tag = helper.layoutPosition
                // A recycled view holder brings back the same button, and this check keeps it
                // listed once.
                if (!radioButtons.contains(button)) radioButtons.add(button)
                // The chosen row is checked, the first one when the dialog opens, as index = 0 and
                // the price of topic 0 already imply.
                button.isChecked = helper.layoutPosition == index
            }

            fun setSelectedButton(index: Int) {
                // Buttons are matched to positions by the position each now shows, and exactly
                // the chosen row's is checked.
                for (i in 0 until radioButtons.size) {
                    // The tag is a boxed Int, so == compares values, not identity.
                    if (radioButtons[i].tag == index) {
                        radioButtons[i].isChecked = true
                    } else {
                        radioButtons[i].isChecked = false
                    }
                }
            }
        }

    }

    inner class MultiDelegateAdapter(datas: List<Model>?, val activity: Activity?) :
        BaseQuickAdapter<Model, BaseViewHolder>(datas) {
        init {
            multiTypeDelegate = object : MultiTypeDelegate<Model>() {
                // A null row falls back to type 0, the header layout.
                override fun getItemType(t: Model?): Int {
                    return when (t) {
                        null -> {
                            0
                        }
                        else -> {
                            t.type
                        }
                    }
                }
            }

            // 0 header, 1 divider, 2 section title, 3 topic, 4 introduction, 5 evaluation
            multiTypeDelegate.registerItemType(0, R.layout.item_expert_detail)
            multiTypeDelegate.registerItemType(1, R.layout.item_divider)
            multiTypeDelegate.registerItemType(2, R.layout.item_large_title)
            multiTypeDelegate.registerItemType(3, R.layout.item_subject)
            multiTypeDelegate.registerItemType(4, R.layout.item_expert_introduce)
            multiTypeDelegate.registerItemType(5, R.layout.item_comment)
        }

        /**
         * Each branch casts content to the class its type implies; a Model whose content does not
         * match its type throws ClassCastException here.
         */
        override fun convert(helper: BaseViewHolder, item: Model) {
            when (item.type) {
                0 -> {
                    val iv = helper.getView<ImageView>(R.id.iv_photo)
                    // The cast statement smart-casts the val content for the lines that follow.
                    item.content as ExpertInfo
                    ImageLoadUtil.glideWithConner(this@ExpertDetailActivity, item.content.avatarUrl, iv, 0)
                    helper.setText(R.id.tv_name, item.content.expertRealName)
                    helper.setText(R.id.tv_score, "学员评分" + item.content.orderEvaluateAverage)
                    helper.setText(R.id.tv_helped_number, "帮助了" + item.content.helpPeopleNumber + "人")
                    helper.setText(R.id.tv_response_rate, "响应率" + item.content.expertResponseRate)
                    helper.setText(R.id.tv_title1, item.content.jobTitle)
                    val strs = item.content.labelList
                    // Only the first three labels fit; for example, with five labels tv_title2 to
                    // tv_title4 get labels 0 to 2 and the rest are dropped. With fewer labels, the
                    // unused views keep their layout visibility.
                    if (strs != null && strs.size > 0) {
                        val tvs = arrayListOf(
                            helper.getView<TextView>(R.id.tv_title2),
                            helper.getView<TextView>(R.id.tv_title3),
                            helper.getView<TextView>(R.id.tv_title4)
                        )

                        for (i in 0 until strs.size) {
                            if (i < tvs.size) {
                                tvs[i].text = strs[i]
                                tvs[i].visibility = View.VISIBLE
                            }
                        }
                    }

                }
                1 -> {
                }
                2 -> {
                    item.content as Section
                    helper.setText(R.id.tv_title, item.content.title)
                }
                3 -> {
                    item.content as TopicInfo
                    helper.setText(R.id.tv_title, item.content.topicTitle)
                    helper.setText(R.id.tv_price, "¥" + item.content.topicPrice)
                    helper.setText(R.id.tv_order_number, item.content.topicOrderNumber.toString() + "人预约过")
                    // The listener is replaced on each bind, so it always refers to the topic the
                    // row now shows.
                    helper.itemView.setOnClickListener {

                        if (isSelf) {
                            ToastUtils.showShort("不能预约咨询专家本人")
                            return@setOnClickListener
                        }

                        val i = Intent(activity, SubjectDetailActivity::class.java)
                        // topicId is passed as its own type here, while startQuery converts it to
                        // Long.
                        i.putExtra("id", item.content.topicId)
                        activity?.startActivity(i)
                    }
                }
                4 -> {
                    helper.setText(R.id.tv_description, (item.content as ExpertInfo).expertDescription)
                }
                5 -> {
                    item.content as EvaluationInfo
                    val iv = helper.getView<ImageView>(R.id.iv_avatar)
                    ImageLoadUtil.glideWithConner(this@ExpertDetailActivity, item.content.avatarUrl, iv, 20)

                    helper.setText(R.id.tv_name, item.content.username)
                    helper.setText(R.id.tv_content, item.content.evaluationContent)
                    helper.setText(R.id.tv_title, item.content.topicTitle)
                    helper.setText(R.id.tv_date, item.content.createDate)
                }
            }
        }
    }

    /**
     * Only title is read when drawing a section.
     */
    class Section(val title: String, val type: Int)
    /**
     * type picks the row layout, and content must match it: ExpertInfo for 0 and 4, Section for 2,
     * TopicInfo for 3 and EvaluationInfo for 5. Type 1 ignores content.
     */
    class Model(val type: Int, val content: Any)
}
