/*
 * Lets the user pick orders of one order type to invoice, keeping a running count and price total,
 * and sends the chosen order ids to ApplyInvoiceActivity. The order type comes from the
 * "order_type" extra (default 1) and is used both for the fetch and for the next screen. totalNum
 * and totalPrice are shared by the select-all box, the row click listener and onActivityResult,
 * and must match the selected flags in datas. After a successful apply, the selection is cleared
 * and the list is fetched again.
 */
package com.test.expertlib

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.android.synthetic.main.activity_select_invoice.*

class SelectInvoiceActivity : BaseActivity() {
    // Number of selected orders; it is compared with datas.size to decide whether the select-all
    // box is checked.
    var totalNum = 0
    // Sum of selected orderPrice values. A row click adds or subtracts one price, while select-all
    // recomputes the sum from zero.
    var totalPrice = 0f
    var datas: ArrayList<OrderInfo> = ArrayList()
    // Created with the activity, so onCreate can attach it and its empty view before any data
    // arrives.
    val adapter = QuickAdapter()
    private var orderType = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_invoice)
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        tv_invoice_history.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                val intent = Intent(this@SelectInvoiceActivity, InvoiceHistoryActivity::class.java)
                startActivity(intent)
            }

        })
        orderType = intent.getIntExtra("order_type", 1)
        cb_select_all.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                selectAllOrder()
            }

        })
        tv_next.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                applyInvoice()
            }

        })
        recycler_view.layoutManager = LinearLayoutManager(this)
        recycler_view.adapter = adapter
        // Set before the first load, so the empty message shows until orders are fetched.
        adapter.setEmptyView(R.layout.item_empty_list, recycler_view)
        adapter.emptyView.findViewById<TextView>(R.id.empty_tv).text = "暂无发票"
        loadData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 matches startActivityForResult in applyInvoice; only a RESULT_OK return
        // resets the totals and reloads.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            totalNum = 0
            totalPrice = 0f
            tv_order_num.text = "$totalNum"
            tv_total_price.text = "¥" + "$totalPrice"
            cb_select_all.isChecked = false
            loadData()
        }
    }

    // Uses the checkbox state after the click. When checked, every order is selected and summed,
    // so prices 10 and 20 give 2 orders and 30.0. When unchecked, all flags are cleared and the
    // totals stay 0 and 0.0.
    private fun selectAllOrder() {
        totalNum = 0
        totalPrice = 0f
        for (item in datas) {
            if (cb_select_all.isChecked) {
                item.selected = true
                totalNum += 1
                totalPrice += item.orderPrice
            } else {
                item.selected = false
            }
        }
        adapter.notifyDataSetChanged()
        tv_order_num.text = "$totalNum"
        tv_total_price.text = "¥" + "$totalPrice"
    }

    private fun applyInvoice() {
        val orderIds = ArrayList<String>()
        for (item in datas) {
            if (item.selected) {
                // The ids are later joined with commas, so ids 5 and 8 become "5,8" in the
                // order_ids extra.
                orderIds.add("${item.orderId}")
            }
        }
        // With nothing selected, a toast is shown and no screen is opened.
        if (orderIds.size == 0) {
            ToastUtils.showShort("未选择开票订单")
            return
        }
        val intent = Intent(this, ApplyInvoiceActivity::class.java)
        intent.putExtra("order_type", orderType)
        intent.putExtra("order_ids", orderIds.joinToString(","))
        startActivityForResult(intent, 0)

    }

    inner class QuickAdapter : BaseQuickAdapter<OrderInfo, BaseViewHolder>(R.layout.item_invoicing_list) {

        override fun convert(helper: BaseViewHolder, item: OrderInfo) {
            helper.setText(R.id.item_invoicing_time, item.createDate)
            // Shows the topic title, or the question title when the topic title is empty.
            if (item.topicTitle.isNotEmpty()) {
                helper.setText(R.id.item_invoicing_name, item.topicTitle)
            } else {
                helper.setText(R.id.item_invoicing_name, item.questionTitle)
            }
            helper.setText(R.id.item_invoicing_num, "单价：¥" + item.orderPrice + "  数量：1")
            helper.setText(R.id.item_invoicing_price, "${item.orderPrice}")
            val cb = helper.getView<CheckBox>(R.id.item_invoicing_cb)
            // Set on every bind from item.selected, so a recycled row never keeps the check of a
            // previous order.
            cb.isChecked = item.selected
        }
    }

    private fun loadData() {
        // The callback replaces datas and attaches the listener again, so the listener always
        // reads the current list.
        HttpUtil.getInstance().getInvoicingOrders(1, 30, orderType) {
            datas = it
            adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(ada: BaseQuickAdapter<Any?, BaseViewHolder>, view: View, position: Int) {
                    val item = datas[position]
                    // Flips one order and moves the totals by that order's price. For example,
                    // with 3 orders, selecting the third makes totalNum 3 and checks the
                    // select-all box, and deselecting one unchecks it.
                    if (item.selected) {
                        item.selected = false
                        totalPrice -= item.orderPrice
                        totalNum -= 1
                    } else {
                        item.selected = true
                        totalPrice += item.orderPrice
                        totalNum += 1
                    }
                    if (totalNum == datas.size) {
                        cb_select_all.isChecked = true
                    } else {
                        cb_select_all.isChecked = false
                    }

                    // The full refresh redraws every checkbox from its selected flag.
                    adapter.notifyDataSetChanged()
                    tv_order_num.text = "$totalNum"
                    tv_total_price.text = "¥" + "$totalPrice"

                }

            })
            adapter.setNewData(datas)
        }
    }

}
