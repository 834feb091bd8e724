/*
 * Shows the detail screen for one query order. The order id comes from the launching intent, and
 * loadData asks HttpUtil for the order, then fills the header, expert card and status views in its
 * callback. The status number picks the icon and which action buttons appear. onCreate loads once
 * and onResume reloads on every later return, so changes made on the payment, refund or evaluation
 * screens show when the user comes back. A result from the pay button, handled in
 * onActivityResult, hides the refund button before that reload.
 */
package com.test.expertlib

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

open class QueryOrderDetailActivity : BaseActivity() {

    /**
     * Order id read from the "id" extra. It stays 0 when the extra is missing, and that 0 is then
     * sent to orderDetail and passed on to the evaluation and refund screens.
     */
    var id = 0L
    /**
     * True only until the first onResume, which follows onCreate's own load. Skipping that one
     * call avoids fetching the order twice at launch.
     */
    var initLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_order_detail)

        findViewById<TextView>(R.id.tv_tile).text = "订单详情"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        // The layout holds both a question section and a query section, and only the query one is
        // shown here.
        findViewById<LinearLayout>(R.id.ll_question_info).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ll_query_info).visibility = View.VISIBLE

        id = intent.getLongExtra("id", 0L)

        loadData()
    }

    override fun onResume() {
        super.onResume()

        if (initLoad) {
            initLoad = false
            return
        }

        loadData()
    }

    /**
     * Open so subclasses can replace how the order is fetched and shown. Views are never reset
     * between calls, so each state branch sets the visibility it needs. A state with no branch
     * keeps whatever the layout or an earlier load left.
     */
    open fun loadData() {
        HttpUtil.getInstance().orderDetail(id) {
            findViewById<TextView>(R.id.tv_topic_title).text = it.topicTitle
            // The yuan suffix is appended to the price string, e.g. "50" becomes "50元".
            findViewById<TextView>(R.id.tv_price).text = "${it.orderPrice}元"
            findViewById<TextView>(R.id.tv_state).text = it.consultOrderFlowEnumString
            findViewById<TextView>(R.id.tv_expert_name).text = it.realName
            findViewById<TextView>(R.id.tv_job_title).text = it.jobTitle
            findViewById<TextView>(R.id.tv_reservation_date).text = it.createDate

            ImageLoadUtil.glideWithConner(this, it.avatarUrl, findViewById<ImageView>(R.id.iv_avatar), 20)
            findViewById<TextView>(R.id.tv_order_state).text = "订单状态  ${it.consultOrderFlowEnumString}"
            findViewById<TextView>(R.id.tv_order_time).text = "下单时间  ${it.createDate}"
            findViewById<TextView>(R.id.tv_order_number).text = "订单编号  ${it.consultOrderId}"

            // Copied into locals because inside the click lambdas below, `it` means the clicked
            // view rather than this response.
            val orderState = it.consultOrderFlowEnum
            val price = it.orderPrice
            val order = it
            // States follow the numbering noted on consultOrderFlowEnum. Any other value matches
            // no branch and changes no icon or button.
            when (orderState) {
                //待付款
                1 -> {
                    findViewById<ImageView>(R.id.iv_state).setImageDrawable(resources.getDrawable(R.drawable.daifukuan))
                    findViewById<TextView>(R.id.tv_refund).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_pay_query).visibility = View.VISIBLE
                }
                //进行中
                2 -> {
                    findViewById<ImageView>(R.id.iv_state).setImageDrawable(resources.getDrawable(R.drawable.jinxingzhong))
                    findViewById<TextView>(R.id.tv_refund).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_pay_query).visibility = View.GONE
                }
                //待评价
                5 -> {
                    findViewById<ImageView>(R.id.iv_state).setImageDrawable(resources.getDrawable(R.drawable.daipingjia))
                    // Underlined link text built from HTML markup.
                    findViewById<TextView>(R.id.tv_goto_evaluate).text = Html.fromHtml("<u>去评价</u>")
                    findViewById<TextView>(R.id.tv_goto_evaluate).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_goto_evaluate).visibility = View.VISIBLE

                    findViewById<TextView>(R.id.tv_goto_evaluate).setOnClickListener {
                        startActivity(Intent(this, EvaluateOrderActivity::class.java).apply {
                            // Passes this screen's id rather than the response's consultOrderId,
                            // together with order_type 0.
                            putExtra("id", id)
                            putExtra("order_type", 0)
                        })
                    }
                }
                //已评价
                6 -> {
                    findViewById<ImageView>(R.id.iv_state).setImageDrawable(resources.getDrawable(R.drawable.zhifuchenggong))
                    findViewById<TextView>(R.id.tv_goto_evaluate).visibility = View.INVISIBLE
                    findViewById<LinearLayout>(R.id.ll_evaluation).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_evaluation_content).text = it.evaluationContent
                    displayEvalutationStars(it.evaluationStar)
                }
                //已拒绝
                4 -> {
                    findViewById<ImageView>(R.id.iv_state).setImageDrawable(resources.getDrawable(R.drawable.zhifushibai))
                    // Only a refusal by the expert (cancelPersonEnum 2) replaces the status text
                    // set above and shows the refusal block. Other cancellers get just the failure
                    // icon.
                    if (it.cancelPersonEnum == 2) {//2专家
                        findViewById<TextView>(R.id.tv_state).text = "专家已拒绝"
                        findViewById<TextView>(R.id.tv_goto_evaluate).text = it.cancelTip
                        findViewById<TextView>(R.id.tv_goto_evaluate).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_goto_evaluate).setTextColor(resources.getColor(R.color.color_primary_main))
                        findViewById<TextView>(R.id.tv_refuse_reason).text = it.cancelReason
                        findViewById<LinearLayout>(R.id.ll_refuse_info).visibility = View.VISIBLE
                    }
                }
                //支付成功
                3 -> {
                    findViewById<TextView>(R.id.tv_refund).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_pay_query).visibility = View.GONE
                    findViewById<ImageView>(R.id.iv_state).setImageDrawable(resources.getDrawable(R.drawable.zhifuchenggong))
                }
            }

            //立即支付
            findViewById<TextView>(R.id.tv_pay_query).setOnClickListener {
                // Registered for every state, though this code makes the button visible only in
                // state 1. Request code 0 is what onActivityResult checks.
                startActivityForResult(Intent(this, ConfirmOrderActivity::class.java).apply {
                    putExtra("order_id", order.consultOrderId)
                    putExtra("order_type", 1)
                    putExtra("title", order.topicTitle)
                    putExtra("price", order.orderPrice)
                    putExtra("is_new_order", false)
                }, 0)
            }

            // Runs after the state branches, so a non-refundable order hides the refund button
            // even in states 2 and 3, which had just shown it.
            if (it.boolCanRefundEnum == 1) {
                //申请退款
                findViewById<TextView>(R.id.tv_refund).setOnClickListener {
                    startActivity(Intent(this, ApplyRefundActivity::class.java).apply {
                        // The refund screen gets the stored id and the captured price, since `it`
                        // here is the clicked view.
                        putExtra("id", id)
                        putExtra("type", 0)
                        putExtra("price", price)
                        putExtra("title", order.topicTitle)
                        putExtra("avatar", order.avatarUrl)
                        putExtra("name", order.realName)
                        putExtra("job_title", order.jobTitle)
                    })
                }
            } else {
                findViewById<TextView>(R.id.tv_refund).visibility = View.GONE
            }
        }

        // Brings the page back to the top on every load, including the reloads from onResume.
        findViewById<ScrollView>(R.id.sv_main).scrollTo(0, 0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Matches the pay button's request code. A successful payment hides the refund button
        // right away. Android delivers this result before onResume, and that reload then refreshes
        // the rest of the screen.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            findViewById<TextView>(R.id.tv_refund).visibility = View.GONE
        }
    }

    /**
     * Fills the first star views with icon_star in order, e.g. star 3 fills iv_start1 to
     * iv_start3. The other views keep their current drawable, and star 0 changes none.
     */
    private fun displayEvalutationStars(star: Int) {
        val starList: MutableList<ImageView> = mutableListOf()
        starList.add(findViewById<ImageView>(R.id.iv_start1))
        starList.add(findViewById<ImageView>(R.id.iv_start2))
        starList.add(findViewById<ImageView>(R.id.iv_start3))
        starList.add(findViewById<ImageView>(R.id.iv_start4))
        starList.add(findViewById<ImageView>(R.id.iv_start5))

        for (i in 0 until star) {
            starList[i].setImageDrawable(resources.getDrawable(R.drawable.icon_star))
        }
    }
}
