/*
 * Shows one consultation order as a list: the question as a header row, followed by its replies.
 * loadData fetches the order, adds a type 2 header built from the question fields, then adds one
 * row per reply before telling the adapter. refresh fetches again and appends only the replies
 * beyond those already listed. The adapter hides the remaining-count and job-title views on the
 * header row.
 */
package com.test.expertlib

import android.content.Context
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseViewHolder

class QueriedDetailActivity : QueryDetailActivity() {

    override fun loadData(orderId: Long) {
        HttpUtil.getInstance().queriedDetail(orderId) {
            // Type 2 is the question header shown above the replies
            datas.add(Model(2, QueryDetailInfo(it.nickname, "", it.topicTitle, it.questionContent, 0, it.avatarUrl, it.attachmentUrlJson)))

            if (it.consultOrderReplyList != null) {
                it.consultOrderReplyList.forEach {
                    // Replies with replyUserTypeEnum 1 get row type 0; every other value gets type
                    // 1.
                    val type = if (it.replyUserTypeEnum == 1) 0 else 1
                    datas.add(Model(type,it))
                }

                adapter.notifyDataSetChanged()
                // The scroll target is the reply count, which equals the last row's index because
                // the header sits at index 0.
                scrollToBottom(it.consultOrderReplyList.size)
            } else {
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun refresh(addNewItem: Boolean) {
        HttpUtil.getInstance().queriedDetail(orderId) {
            // If loadData has not yet filled datas, nothing is appended.
            if (it.consultOrderReplyList != null && datas.isNotEmpty()) {
                // The first item is the question header, so this is the count of replies already shown
                val insertStart = datas.size - 1
                // For example, a header plus 3 replies gives an insertStart of 3. If the server
                // now returns 5 replies, indices 3 and 4 are appended.
                if (insertStart < it.consultOrderReplyList.size) {
                    for (i in insertStart..it.consultOrderReplyList.size - 1) {
                        val item = it.consultOrderReplyList[i]
                        val type = if (item.replyUserTypeEnum == 1) 0 else 1
                        datas.add(Model(type, item))
                    }
                    // The start is shifted by one for the header. In the example, the count is 6 -
                    // 3 - 1 = 2.
                    adapter.notifyItemRangeInserted(insertStart + 1, datas.size - insertStart - 1);
                    scrollToBottom(it.consultOrderReplyList.size)
                }
            }
        }
    }

    override fun createAdapter() {
        adapter = QueryDetailAdapter(datas, this)
    }

    class QueryDetailAdapter(datas: MutableList<Model>, context: Context): MultiDelegateAdapter(datas, context) {
        override fun convert(helper: BaseViewHolder, item: Model) {
            super.convert(helper, item)
            if (item.type == 2) {
                // Only the header row (type 2) hides these views; reply rows keep the parent's
                // binding.
                helper.setVisible(R.id.tv_remain_num, false)
                helper.getView<TextView>(R.id.tv_job_title).visibility = View.GONE
            }
        }
    }
}
