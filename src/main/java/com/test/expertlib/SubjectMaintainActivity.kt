/*
 * Shows a list of subjects fetched through HttpUtil and lets the user open SubjectEditActivity to
 * add one or to view or edit an existing one. onCreate wires the back and add buttons, attaches
 * the adapter with an initially empty list and starts the first load. Every launch of the editor
 * uses request code 0, and onActivityResult reloads the list whenever that code comes back.
 * QuickAdapter decides per row, from approvalEnum, whether tapping opens the editor and in which
 * mode.
 */
package com.test.expertlib

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SubjectMaintainActivity : BaseActivity() {
    /**
     * Replaced wholesale by each loadData result rather than appended to, so a reload always
     * mirrors the latest response.
     */
    private var datas = ArrayList<SubjectInfo>()
    private val adapter = QuickAdapter()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subject_maintain)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.iv_add).setOnClickListener {
            val intent = Intent(this, SubjectEditActivity::class.java)
            startActivityForResult(intent, 0)
        }
        findViewById<TextView>(R.id.tv_tile).text = "话题维护"

        // Binds the empty list first so the RecyclerView has an adapter with data before the
        // asynchronous load returns.
        adapter.setNewData(datas)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        loadData()
    }

    private fun loadData() {
        // Always requests with the fixed arguments 1 and 20.
        HttpUtil.getInstance().subjectList(1, 20,{ result ->
            this@SubjectMaintainActivity.datas = result
            adapter.setNewData(datas)
            if (datas.size == 0) {
                // The RecyclerView is passed to setEmptyView as the parent so the empty layout
                // can be inflated from its resource id.
                adapter.setEmptyView(R.layout.item_no_data, findViewById<RecyclerView>(R.id.recycler_view))
                // Only the empty view's text is changed; it is set on the view just installed by
                // setEmptyView.
                adapter.emptyView.findViewById<TextView>(R.id.tv_info).text = "暂无话题";
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so returning from the editor by any means triggers a reload.
        if (requestCode == 0) {
            HttpUtil.log("reload data")
            loadData()
        }
    }

    inner class QuickAdapter : BaseQuickAdapter<SubjectInfo, BaseViewHolder>(R.layout.item_subject_edit) {
        override fun convert(helper: BaseViewHolder, item: SubjectInfo) {
            helper.setText(R.id.tv_title, item.topicTitle)
            helper.setText(R.id.tv_category, "分类：" + item.expertCategoryName)
            helper.setText(R.id.tv_price, "${item.topicPrice}元")
            // For approvalEnum 3 this text is overwritten below with the fixed rejected label.
            helper.setText(R.id.tv_state, "${item.approvalEnumString}")
            if (item.approvalEnum == 3) {//审核拒绝的
                helper.setVisible(R.id.tv_state, true)
                helper.setVisible(R.id.iv_edit, false)
                helper.setText(R.id.tv_state, "未通过")
                helper.itemView.setOnClickListener {
                    val intent = Intent(this@SubjectMaintainActivity, SubjectEditActivity::class.java)
                    // The id is passed as a Long without the editable extra, so this opens the
                    // editor for a rejected subject.
                    intent.putExtra("id", item.id.toLong())
                    startActivityForResult(intent, 0)
                }
            } else {
                helper.setVisible(R.id.tv_state, true)
                // The state label is shown and the edit icon hidden in every branch, so only the
                // click behavior differs by state.
                helper.setVisible(R.id.iv_edit, false)
                if (item.approvalEnum == 2) {
                    // opens the subject read-only
                    helper.itemView.setOnClickListener {
                        val intent = Intent(this@SubjectMaintainActivity, SubjectEditActivity::class.java)
                        intent.putExtra("id", item.id.toLong())
                        intent.putExtra("editable", false)
                        startActivityForResult(intent, 0)
                    }
                } else {
                    // Rows are recycled, so clearing here stops a row from keeping a listener
                    // bound for an earlier item in state 2 or 3.
                    helper.itemView.setOnClickListener(null)
                }
            }
        }
    }
}
