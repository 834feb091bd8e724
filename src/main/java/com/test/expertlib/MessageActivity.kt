/*
 * Shows the user's message categories in a list and opens a matching detail screen when one is
 * tapped. onCreate sets up the layout and back button, then calls loadData. loadData fetches
 * messages through HttpUtil and, in the callback, copies them into a list, builds a QuickAdapter
 * over it and attaches it to the RecyclerView. Tapping a row passes that row's type code and
 * business id to showMessageDetail, which maps the code to a detail activity.
 */
package com.test.expertlib

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import kotlinx.android.synthetic.main.activity_list.*

class MessageActivity : BaseActivity() {

    var datas: ArrayList<String> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_list)
        tv_tile.text = "消息"
        iv_back.setOnClickListener {
            finish()
        }
        // loadData runs after setContentView because its callback uses recycler_view, which must
        // already be inflated.
        loadData()
    }

    // Fills each row from a MessageInfo, with the type name in tv_title and the last message date
    // in tv_time.
    inner class QuickAdapter : BaseQuickAdapter<MessageInfo, BaseViewHolder>(R.layout.item_message) {
        override fun convert(helper: BaseViewHolder, item: MessageInfo) {
            helper.run {
                setText(R.id.tv_title, item.messageTypeName)
                setText(R.id.tv_time, item.lastMessageCreateDate)
            }
        }
    }

    // The adapter is built only when the messages arrive, so the RecyclerView has no adapter until
    // then; each call creates a new adapter that replaces the previous one.
    private fun loadData() {
        HttpUtil.getInstance().getMessages { datas ->
            val list = ArrayList<MessageInfo>()
            for (info in datas) {
                list.add(info)
            }
            val adapter = QuickAdapter()
            adapter.setOnItemClickListener { adapter, view, position ->

                var item = list[position]
                if (item.bizId != null) {
                    // Inside this lambda, this is the activity, which serves as the Context for
                    // starting the detail screen.
                    showMessageDetail(this, item.messageTypeCode, item.bizId)
                } else {
                    ToastUtils.showShort("暂无最新消息")
                }
            }
            recycler_view.adapter = adapter
            recycler_view.layoutManager = LinearLayoutManager(this)

            adapter.setNewData(list)
        }
    }

    companion object {
        /**
         * Sits in the companion object so other screens can use the same routing without a
         * MessageActivity instance, and a code not listed here starts nothing. Branches that call
         * toLong throw NumberFormatException when bizId is not numeric. The consult_order_new,
         * consult_order_cancel and expert_topic branches put bizId as a String extra, so the
         * target screen must read "id" with the type used here.
         */
        fun showMessageDetail(context: Context, messageTypeCode: String, bizId: String) {
            when (messageTypeCode) {
                "consult_order_new" -> {
                    context.startActivity(Intent(context, ReservationDetailActivity::class.java).run { putExtra("id", bizId) })
                }
                "consult_order_user_reply" -> {
                    context.startActivity(Intent(context, QueriedDetailActivity::class.java).run { putExtra("id", bizId.toLong()) })
                }
                "normal_question_reply" -> {
                    context.startActivity(Intent(context, QuestionDetailActivity::class.java).run { putExtra("id", bizId.toLong()) })
                }
                "consult_order_reply" -> {
                    context.startActivity(Intent(context, QueryDetailActivity::class.java).run { putExtra("id", bizId.toLong()) })
                }
                "expert_question_order_create" -> {
                    context.startActivity(Intent(context, QuestionOrderDetailActivity::class.java).run { putExtra("id", bizId.toLong()) })
                }
                "expert_question_order_reply" -> {
                    context.startActivity(Intent(context, UserAskAnswerDetailActivity::class.java).run { putExtra("id", bizId.toLong()) })
                }
                "expert_question_order_confirm" -> {
                    context.startActivity(Intent(context, AskAnswerDetailActivity::class.java).run { putExtra("id", bizId.toLong()) })
                }
                "consult_order_confirm" -> {
                    context.startActivity(Intent(context, QueryOrderDetailActivity::class.java).run { putExtra("id", bizId.toLong()) })
                }
                "expert_question_order_cancel" -> {
                    // Cancelled expert question orders open the same screen as confirmed ones.
                    context.startActivity(Intent(context, AskAnswerDetailActivity::class.java).run { putExtra("id", bizId.toLong()) })
                }
                "expert_topic_pass" -> {
                    context.startActivity(Intent(context, SubjectDetailActivity::class.java).run { putExtra("id", bizId) })
                }
                "expert_topic_rejected" -> {
                    // Passed and rejected topics both open SubjectDetailActivity.
                    context.startActivity(Intent(context, SubjectDetailActivity::class.java).run { putExtra("id", bizId) })
                }
                "consult_order_cancel" -> {
                    context.startActivity(Intent(context, ReservationDetailActivity::class.java).run { putExtra("id", bizId) })
                }
            }
        }
    }
}
