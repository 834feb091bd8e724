/*
 * Shows an order's title and price and lets the user pick one of two payment options. On confirm
 * it re-fetches the order's price details from HttpUtil by id and orderType, then passes them with
 * the chosen payType to the payment delegate. The two layout click handlers keep payType in step
 * with whichever selector image is marked. A result with request code 0 and RESULT_OK is passed
 * back to this activity's caller, which then closes.
 */
package com.test.expertlib

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils

class ConfirmOrderActivity : BaseActivity() {
    /**
     * Set to 1 or 2 by the two payment layouts; it starts at 2 to match the second selector, which
     * is drawn as selected later in onCreate.
     */
    var payType = 2
    var orderType = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_confirm_new_order)
        // Defaults to true, so a caller that passes no extra gets the confirm heading; otherwise
        // both the heading and the button switch to the pay-order text.
        val isNewOrder = intent.getBooleanExtra("is_new_order", true)
        if (isNewOrder) {
            findViewById<TextView>(R.id.tv_tile).text = "确认订单"
        }else{
            findViewById<TextView>(R.id.tv_tile).text = "支付订单"
            findViewById<TextView>(R.id.tv_confirm).text = "支付订单"
        }
        val price = intent.getFloatExtra("price", 0f)
        val title = intent.getStringExtra("title")
        var orderId = intent.getLongExtra("order_id", 0)
        orderType = intent.getIntExtra("order_type", 1)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        // Float.toString formats the raw value, so a price of 12f shows as 12.0 and a missing
        // extra shows 0.0.
        findViewById<TextView>(R.id.tv_total_price).text = price.toString()
        findViewById<TextView>(R.id.tv_real_price).text = price.toString()
        findViewById<TextView>(R.id.tv_topic_title).text = title
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener {
            if (payType == 0) {
                ToastUtils.showShort("未选择支付类型")
            }else{
                if (orderType == 1) {
                    // The delegate call is skipped when paymentDelegate is null, so the tap then
                    // has no visible effect.
                    HttpUtil.getInstance().getOrderPrice(orderId, orderType) {
                        val orderBean = it
                        HttpUtil.getInstance().paymentDelegate?.showPaymentActivity(
                            this@ConfirmOrderActivity,
                            orderBean.orderPrice,
                            orderBean.expertId.toLong(),
                            orderBean.orderId.toLong(),
                            orderBean.orderType,
                            orderBean.encryptedInfo,
                            payType
                        )
                    }
                } else {
                    HttpUtil.getInstance().getOrderPrice(orderId, orderType) {
                        val orderBean=it
                        HttpUtil.getInstance().paymentDelegate?.showPaymentActivity(
                            this@ConfirmOrderActivity,
                            orderBean.orderPrice,
                            orderBean.expertId.toLong(),
                            orderBean.orderId.toLong(),
                            orderBean.orderType,
                            orderBean.encryptedInfo,
                            payType
                        )
                    }
                }
            }
        }
        findViewById<LinearLayout>(R.id.alipay_layout).setOnClickListener {
            findViewById<ImageView>(R.id.alipay_select).setBackgroundResource(R.drawable.pay_selected)
            findViewById<ImageView>(R.id.wxpay_select).setBackgroundResource(R.drawable.pay_not_selected)
            payType = 1
        }
        // Draws the starting selection so the screen agrees with payType's initial value of 2
        // before any tap.
        findViewById<ImageView>(R.id.wxpay_select).setBackgroundResource(R.drawable.pay_selected)
        findViewById<ImageView>(R.id.alipay_select).setBackgroundResource(R.drawable.pay_not_selected)

        findViewById<LinearLayout>(R.id.wxpay_layout).setOnClickListener {
            findViewById<ImageView>(R.id.wxpay_select).setBackgroundResource(R.drawable.pay_selected)
            findViewById<ImageView>(R.id.alipay_select).setBackgroundResource(R.drawable.pay_not_selected)
            payType = 2
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled results leave this screen open.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
