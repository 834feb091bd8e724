/*
 * Shows a list of invoice records. onCreate sets the layout, makes the back icon close the screen,
 * then calls loadData. The HttpUtil callback in loadData builds a QuickAdapter, attaches it with a
 * vertical LinearLayoutManager to the RecyclerView, and hands it the returned records. The
 * adapter's convert fills each row from one InvoiceInfo.
 */
package com.test.expertlib

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class InvoiceHistoryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invoice_history)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
        // loadData must run after setContentView, because its callback looks up the RecyclerView
        // in this layout.
        loadData()
    }

    private inner class QuickAdapter : BaseQuickAdapter<InvoiceInfo, BaseViewHolder>(R.layout.item_invoice) {
        override fun convert(helper: BaseViewHolder, item: InvoiceInfo) {
            helper.setText(R.id.item_history_name, item.orderTypeEnumString)
            helper.setText(R.id.item_history_time, item.createDate)
            helper.setText(R.id.item_history_type, item.invoiceTypeEnumString)
            // Only the value 1 sets the completed icon; other values show the invoicing icon.
            if (item.boolInvoiceCompleteEnum == 1) {
                helper.setImageResource(R.id.item_history_status, R.drawable.invoicinged)
            } else {
                helper.setImageResource(R.id.item_history_status, R.drawable.invoicing)
            }
            // invoicePrice is a Float, so concatenation prints its Kotlin form: 12.5 becomes
            // "¥12.5" and 12 becomes "¥12.0".
            helper.setText(R.id.item_history_price, "¥" + item.invoicePrice)
        }

    }

    private fun loadData() {
        HttpUtil.getInstance().appliedInvoiceList(1, 30) { data ->
            HttpUtil.log("size: " + data.size)
            val quickAdapter = QuickAdapter()
            findViewById<RecyclerView>(R.id.invoicing_history_list_view).adapter = quickAdapter
            findViewById<RecyclerView>(R.id.invoicing_history_list_view).layoutManager = LinearLayoutManager(this@InvoiceHistoryActivity)
            quickAdapter.setNewData(data)
        }
    }
}
