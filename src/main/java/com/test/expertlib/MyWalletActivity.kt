/*
 * Shows a wallet screen: on creation it fetches income and balance, then loads the transaction
 * list for the month held in currentYear and currentMonth. Those two fields start at the device's
 * current month and change only through the month picker, which relabels the header and reloads
 * transactions. The withdraw button opens WithdrawActivity with the last fetched balance, and a
 * successful return reloads both totals and transactions. A private adapter renders each
 * transaction with a sign before its amount.
 */
package com.test.expertlib

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import java.util.Calendar

class MyWalletActivity : BaseActivity() {
    /**
     * Replaced as a whole by each transaction response, never appended to.
     */
    var datas = arrayListOf<WalletTransation>()
    /**
     * Last balance from the server; it stays 0.0 until the first wallet response arrives, so
     * withdrawing before then passes zero.
     */
    var balance = 0.0
    /**
     * Calendar.MONTH is zero-based, so currentMonth runs 0 to 11 and every label and query adds
     * one.
     */
    var currentYear = 0
    var currentMonth = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_wallet)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_withdraw).setOnClickListener {
            val intent = Intent(this, WithdrawActivity::class.java).apply {
                putExtra("balance", balance)
            }
            startActivityForResult(intent, 0)
        }
        findViewById<TextView>(R.id.tv_tile).text = "我的钱包"
        findViewById<TextView>(R.id.tv_month).setOnClickListener {
            showTimePicker()
        }
        findViewById<ImageView>(R.id.iv_arrow).setOnClickListener {
            showTimePicker()
        }
        Calendar.getInstance().apply {
            currentYear = get(Calendar.YEAR)
            currentMonth = get(Calendar.MONTH)
        }
        findViewById<TextView>(R.id.tv_month).text = currentYear.toString() + "年" + (currentMonth + 1).toString() + "月"
        loadData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 is the one used when launching the withdraw screen, and only a RESULT_OK
        // return triggers a reload.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            loadData()
        }
    }

    private fun loadData() {
        HttpUtil.getInstance().myWallet { income, balance ->
            findViewById<TextView>(R.id.tv_income).text = "¥$income"
            findViewById<TextView>(R.id.tv_balance).text = "¥$balance"
            // The lambda parameter shadows the field, so the explicit this is what stores the
            // value.
            this.balance = balance
        }
        // Transactions are requested right away, without waiting for the wallet callback.
        loadTranactions()
    }

    private fun loadTranactions() {
        // currentMonth is zero-based; the query uses a two-digit month
        val date = if (currentMonth + 1 >= 10) "$currentYear-${currentMonth + 1}" else "$currentYear-0${currentMonth + 1}"
        HttpUtil.getInstance().walletTransations(1, 50, date) {
            // A fresh adapter and layout manager are installed on every response, so changing
            // month discards the previous list.
            val adapter = QuickAdapter()
            datas = it
            adapter.setNewData(datas)
            findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
            findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        }
    }

    private fun showTimePicker() {
        MonthYearPicker(this).run {
            build(DialogInterface.OnClickListener { dialog, which ->
                currentYear = selectedYear
                currentMonth = selectedMonth
                findViewById<TextView>(R.id.tv_month).text = currentYear.toString() + "年" + (currentMonth + 1).toString() + "月"
                loadTranactions()
            }, null)
            show()
        }
    }

    private class QuickAdapter : BaseQuickAdapter<WalletTransation, BaseViewHolder>(R.layout.item_payment_record) {
        override fun convert(helper: BaseViewHolder, item: WalletTransation) {
            helper.setText(R.id.tv_title, item.sourceTitle)
            helper.setText(R.id.tv_date, item.createDate)
            // An operateEnum of 3 shows a minus sign; any other value shows a plus.
            val sign = if (item.operateEnum == 3) "-" else "+"
            helper.setText(R.id.tv_amount, "$sign${item.money}")
        }
    }
}
