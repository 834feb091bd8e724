/*
 * Shows a question order's thread as one list: the question as a header item, then each reply,
 * tagged by who wrote it. It reuses the list, adapter and orderId of UserAskAnswerDetailActivity
 * and overrides its hooks. loadData builds the list once, refresh appends only replies not yet
 * shown, and createAdapter supplies an adapter that trims the header row.
 */
package com.test.expertlib

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import android.content.Context

class AskAnswerDetailActivity : UserAskAnswerDetailActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getBooleanExtra("repliable", true)
    }

    override fun loadData(orderId: Long) {
        HttpUtil.getInstance().askAnswerDetail(orderId) {
            if (1 == it.questionOrderFlowEnum) {
                findViewById<LinearLayout>(R.id.ll_answer).visibility = View.GONE
            }

            // The answer box is shown only when boolReplyEnum is 1; otherwise it is INVISIBLE,
            // which keeps its space in the layout.
            if (1 == it.boolReplyEnum) {
                findViewById<LinearLayout>(R.id.ll_answer).visibility = View.VISIBLE
            } else {
                findViewById<LinearLayout>(R.id.ll_answer).visibility = View.INVISIBLE
            }
            HttpUtil.log(it.boolReplyEnum.toString())

            val questionInfo = QueryDetailInfo(
                it.userNickName?:"",
                "",
                it.questionTitle,
                it.questionContent,
                0,
                it.avatarUrl,
                it.attachmentUrlJson
            )
            // The header is added first with view type 2, so refresh can treat datas.size - 1 as
            // the number of replies already shown.
            datas.add(Model(2, questionInfo))
            if (null != it.replyContentList) {
                for (respone in it.replyContentList!!) {
                    // Replies whose user type is 1 get view type 0, and all others get 1, so the
                    // adapter binds them with different delegates.
                    val type = if (respone.replyUserTypeEnum == 1) {
                        0
                    } else {
                        1
                    }
                    datas.add(Model(type, respone))
                }
                adapter.notifyDataSetChanged()
                scrollToBottom(it.replyContentList!!.size)
            } else {
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun refresh(addNewItem: Boolean) {
        HttpUtil.getInstance().askAnswerDetail(orderId) {
            val responses = it.replyContentList
            if (null != responses) {
                // For example, a header plus 3 replies gives a size of 4 and a count of 3. If the
                // server now has 5 replies, indexes 3 and 4 are appended and positions 4 and 5 are
                // reported as inserted. No new replies means no change.
                val count = datas.size - 1
                if (count < responses.size) {
                    for (i in count..(responses.size - 1)) {
                        val respone = responses[i]
                        val type = if (respone.replyUserTypeEnum == 1) {
                            0
                        } else {
                            1
                        }
                        datas.add(Model(type, respone))
                    }
                    adapter.notifyItemRangeInserted(count + 1, datas.size - count - 1)
                    scrollToBottom(responses.size)
                }
            }
        }
    }

    override fun createAdapter() {
        adapter = AskAnswerDetailAdapter(datas, this)
    }

    class AskAnswerDetailAdapter(datas: MutableList<Model>, context: Context) :
        UserAskAnswerDetailActivity.MultiDelegateAdapter(datas, context) {
        override fun convert(
            helper: BaseViewHolder,
            item: com.test.expertlib.UserAskAnswerDetailActivity.Model
        ) {
            super.convert(helper, item)
            // For the question header only, the remaining-count and job-title views are hidden
            // after the parent has bound the row.
            if (item.type == 2) {
                helper.setVisible(R.id.tv_remain_num, false)
                helper.getView<TextView>(R.id.tv_job_title).visibility = View.GONE
            }
        }
    }
}
