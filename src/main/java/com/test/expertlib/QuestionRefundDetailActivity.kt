/*
 * Shows a question order's refund detail by reusing the parent refund screen's layout, but fetches
 * its data through questionRefundApplyDetail instead. The callback fills the header views, hides
 * the order block and shows the refund blocks, then sets the status icon and refund text from
 * approvalEnum.
 */
package com.test.expertlib

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class QuestionRefundDetailActivity : RefundDetailActivity() {

    override fun loadData() {
        HttpUtil.getInstance().questionRefundApplyDetail(id) {
            findViewById<TextView>(R.id.tv_state).text = it.approvalEnumString
            findViewById<TextView>(R.id.tv_topic_title).text = it.questionContent
            findViewById<TextView>(R.id.tv_expert_name).text = it.realName
            findViewById<TextView>(R.id.tv_job_title).text = it.jobTitle
            // The yuan suffix is appended to the raw value, so 9.9 shows as "9.9元".
            findViewById<TextView>(R.id.tv_price).text = "${it.orderPrice}元"
            ImageLoadUtil.glideWithConner(
                this@QuestionRefundDetailActivity,
                it.avatarUrl,
                findViewById(R.id.iv_avatar),
                20
            )
            val state = it.approvalEnum
            findViewById<LinearLayout>(R.id.ll_order_info).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_refund_desc).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_refund_info).visibility = View.VISIBLE
            HttpUtil.log("state: $state")
            findViewById<TextView>(R.id.tv_apply_time).text = "申请时间  ${it.createDate}"
            // Here the refund number shown is payLogId, not refundApplyId as in the parent.
            findViewById<TextView>(R.id.tv_refund_id).text = "退款编号  ${it.payLogId}"
            // Unlike the parent, tv_state keeps approvalEnumString in every branch. A state
            // outside 1 to 3 also leaves the icon and description as the layout had them.
            when (state) {
                2 -> {  // 退款成功
                    findViewById<ImageView>(R.id.iv_state).setImageDrawable(
                        resources.getDrawable(
                            R.drawable.zhifuchenggong
                        )
                    )
                    findViewById<TextView>(R.id.tv_refund_desc).text = it.description
                }
                3 -> {  // 失败
                    findViewById<ImageView>(R.id.iv_state).setImageDrawable(resources.getDrawable(R.drawable.tuikuanshibai))
                    findViewById<TextView>(R.id.tv_refund_title).text = "商家反馈"
                    // A rejection shows fixed text and ignores any description from the server.
                    findViewById<TextView>(R.id.tv_refund_desc).text = "不好意思没法给您退款"
                }
                1 ->{  // 处理中
                    findViewById<TextView>(R.id.tv_refund_desc).text = it.description
                }
            }
        }
    }

}
