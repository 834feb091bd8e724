/*
 * Refund-application detail screen, left open so subclasses can swap the data source. loadData
 * requests refundApplyDetail for the inherited id, then in the callback fills the header, hides
 * the order block and shows the refund blocks. The status label is first set from
 * approvalEnumString and then overwritten with a fixed message for states 1 to 3.
 */
package com.test.expertlib

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

open class RefundDetailActivity : QueryOrderDetailActivity() {

    override fun loadData() {
        // This replaces the parent's order loading: super is not called, so none of
        // QueryOrderDetailActivity's loadData runs here.
        HttpUtil.getInstance().refundApplyDetail(id) {
            findViewById<TextView>(R.id.tv_topic_title).text = it.topicTitle
            findViewById<TextView>(R.id.tv_price).text = "${it.orderPrice}元"
            findViewById<TextView>(R.id.tv_state).text = it.approvalEnumString
            findViewById<TextView>(R.id.tv_expert_name).text = it.realName
            findViewById<TextView>(R.id.tv_job_title).text = it.jobTitle
            ImageLoadUtil.glideWithConner(
                this@RefundDetailActivity,
                it.avatarUrl, findViewById(R.id.iv_avatar), 20
            )
            val state = it.approvalEnum
            findViewById<LinearLayout>(R.id.ll_order_info).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_refund_desc).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_refund_info).visibility = View.VISIBLE
            HttpUtil.log("state: $state")
            findViewById<TextView>(R.id.tv_apply_time).text = "申请时间  ${it.createDate}"
            findViewById<TextView>(R.id.tv_refund_id).text = "退款编号  ${it.refundApplyId}"
            // States are 1 pending, 2 refunded and 3 rejected. Any other value keeps
            // approvalEnumString and the layout's default icon and description.
            when (state) {
                1 -> { // 进行中
                    findViewById<TextView>(R.id.tv_refund_desc).text = it.description
                    findViewById<TextView>(R.id.tv_state).text = "请等待商家处理预计3-5天"
                }
                2 -> {  // 退款成功
                    findViewById<ImageView>(R.id.iv_state).setImageDrawable(resources.getDrawable(R.drawable.zhifuchenggong))
                    findViewById<TextView>(R.id.tv_refund_desc).text = it.description
                    findViewById<TextView>(R.id.tv_state).text = "已成功退款"
                }
                3 -> {  // 失败
                    findViewById<ImageView>(R.id.iv_state).setImageDrawable(resources.getDrawable(R.drawable.tuikuanshibai))
                    findViewById<TextView>(R.id.tv_refund_title).text = "商家反馈"
                    // A rejection shows fixed text instead of the server's description.
                    findViewById<TextView>(R.id.tv_refund_desc).text = "不好意思没法给您退款"
                    findViewById<TextView>(R.id.tv_state).text = "退款失败"
                }
            }
        }
    }
}
