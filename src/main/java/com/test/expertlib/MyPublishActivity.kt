/*
 * Shows the current user's published questions in a list. onCreate sets the title, back button and
 * a vertical layout manager, then loadData asks HttpUtil for the first page of questions. Its
 * callback builds a fresh MyQuestionListAdapter, hands it the results, and adds an empty view when
 * nothing came back. The adapter binds each QuestionInfo to a row, colours its approval state,
 * shows up to three photos and opens QuestionDetailActivity on tap.
 */
package com.test.expertlib

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MyPublishActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        findViewById<TextView>(R.id.tv_tile).run {
            text = "我的发布"
        }
        findViewById<ImageView>(R.id.iv_back).run {
            setOnClickListener { finish() }
        }

        findViewById<RecyclerView>(R.id.recycler_view).run {
            layoutManager = LinearLayoutManager(this@MyPublishActivity)
        }

        // Runs after the layout manager is set, so the adapter attached in the callback has a
        // laid-out RecyclerView to fill.
        loadData()
    }

    private fun loadData() {
        // Requests page 1 with 50 items, so anything beyond the first 50 questions is not listed.
        HttpUtil.getInstance().myQuestionList(
            1, 50
        ) {
            val adapter = MyQuestionListAdapter(this@MyPublishActivity)
            findViewById<RecyclerView>(R.id.recycler_view).run {
                this.adapter = adapter
                adapter.setNewData(it)
                // Binding the adapter to the RecyclerView comes before setEmptyView so the empty
                // layout is inflated into that view, and emptyView can then be searched for its
                // info text.
                if (it.size == 0) {
                    adapter.bindToRecyclerView(this@MyPublishActivity.findViewById<RecyclerView>(R.id.recycler_view))
                    adapter.setEmptyView(R.layout.item_no_data)
                    adapter.emptyView.findViewById<TextView>(R.id.tv_info).text = "暂无发布"
                }
            }
        }
    }

    inner class MyQuestionListAdapter(val context: Context) :
        BaseQuickAdapter<QuestionInfo, BaseViewHolder>(R.layout.item_my_question) {

        override fun convert(helper: BaseViewHolder, item: QuestionInfo) {
            helper.run {
                setText(R.id.tv_title, item.questionTitle)
                setText(R.id.tv_content, item.questionContent)
                setText(R.id.tv_date, item.createDate)
                setVisible(R.id.iv_favorite, false)
                setVisible(R.id.iv_like, false)
                setVisible(R.id.iv_comment, false)
                // The label text comes from approvalEnumString, while the colour depends on the
                // approvalEnum codes 1, 2 or 3.
                getView<TextView>(R.id.tv_state).also {
                    it.text = item.approvalEnumString
                    when (item.approvalEnum) {
                        1 -> {
                            it.setTextColor(Color.parseColor("#fecf53"))
                        }
                        2 -> {
                            it.setTextColor(Color.parseColor("#3baaff"))
                        }
                        3 -> {
                            it.setTextColor(context.resources.getColor(R.color.color_primary_main))
                        }
                    }
                }
                // The listener is set again on each bind, so a recycled row always opens the
                // question it currently shows, passed under the "id" extra.
                itemView.setOnClickListener {
                    val id = item.normalQuestionId
                    val intent = Intent(context, QuestionDetailActivity::class.java)
                    intent.putExtra("id", id)
                    context.startActivity(intent)
                }
            }


            // Rows are recycled, so every photo view is reset first. Without this, a row with no
            // photos would still show images from an earlier item.
            helper.getView<View>(R.id.ll_photo).visibility = View.GONE
            helper.getView<View>(R.id.iv_photo1).visibility = View.INVISIBLE
            helper.getView<View>(R.id.iv_photo2).visibility = View.INVISIBLE
            helper.getView<View>(R.id.iv_photo3).visibility = View.INVISIBLE
            val photoUrls = item.attachmentUrlJson
            if (!photoUrls.isNullOrEmpty()) {
                // A value such as "a,b" splits into two URLs, so iv_photo1 and iv_photo2 become
                // visible and iv_photo3 stays INVISIBLE.
                val photoList = photoUrls.split(",")
                if (photoList.isNotEmpty()) {
                    val imageList = mutableListOf<View>().apply {
                        add(helper.getView(R.id.iv_photo1))
                        add(helper.getView(R.id.iv_photo2))
                        add(helper.getView(R.id.iv_photo3))
                    }
                    if (photoList.size > 0) {
                        helper.setVisible(R.id.ll_photo, true)
                        (0 until minOf(photoList.size, imageList.size)).forEach {
                            val shortImageUrl = photoList[it]
                            ImageLoadUtil.glideWithConner(
                               context,
                                shortImageUrl,
                                imageList[it] as ImageView,
                                20
                            )
                            imageList[it].visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }
}
