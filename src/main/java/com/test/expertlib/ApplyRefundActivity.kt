/*
 * Shows a refund request form for an order whose id, type, price, title and expert details arrive
 * as intent extras. onCreate fills the header from those extras, wires pickers for the reason and
 * the bank, then calls loadData to prefill the payee fields from a saved account. submitApply
 * checks the form and posts it. The type extra picks the endpoints for both the account lookup and
 * the submit.
 */
package com.test.expertlib

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup

class ApplyRefundActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_refund)

        // ADJUST_PAN pans the window rather than resizing it, so the focused input stays visible
        // above the keyboard without reflowing the form.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        findViewById<TextView>(R.id.tv_tile).text = "申请退款"
        // Kept in the id field so submitApply can send it; a missing extra gives 0, as do type and
        // price, and a price of 0f shows as "¥0.0".
        id = intent.getLongExtra("id", 0)
        val type = intent.getIntExtra("type", 0)
        val price = intent.getFloatExtra("price", 0f)
        findViewById<TextView>(R.id.tv_order_price).text = "¥${price}"
        findViewById<View>(R.id.v_line).visibility = View.GONE
        val title = intent.getStringExtra("title")
        findViewById<TextView>(R.id.tv_topic_title).text = title
        val name = intent.getStringExtra("name")
        findViewById<TextView>(R.id.tv_expert_name).text = name
        val jobTitle = intent.getStringExtra("job_title")
        findViewById<TextView>(R.id.tv_job_title).text = jobTitle
        val avatar = intent.getStringExtra("avatar")
        ImageLoadUtil.glideWithConner(
            this, avatar, findViewById(R.id.iv_avatar),
            20
        )
        findViewById<TextView>(R.id.tv_price).text = "¥${price}"
        findViewById<TextView>(R.id.tv_cancel_apply).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            submitApply(type)
        }
        findViewById<LinearLayout>(R.id.ll_reason).setOnClickListener {
            val reasons = arrayOf("选错专家", "选错类别", "其它原因")
            // The picked entry goes into tv_reason, which submitApply reads back as the reason;
            // the position argument is unused.
            XPopup.Builder(this).asBottomList("", reasons) { p, text ->
                findViewById<TextView>(R.id.tv_reason).text = text
            }.show()
        }

        findViewById<LinearLayout>(R.id.ll_bank_name).setOnClickListener {
            // The chosen bank lands in tv_bank_name, the same label loadData may fill from the
            // saved account.
            ApplyExpertActivity.showBankSelectionDialog(this) { selectedBank ->
                findViewById<TextView>(R.id.tv_bank_name).text = selectedBank // 更新 UI
            }
        }
        // The lookup is asynchronous; when its callback arrives it overwrites the name, account
        // and bank fields with the saved values.
        loadData(type)
    }

    /**
     * Checks reason, payee name, account number and bank name in that order and stops with a toast
     * at the first blank one. Values are trimmed, so whitespace alone counts as blank. The note in
     * et_content is optional and sent untrimmed.
     */
    private fun submitApply(type: Int) {
        val reason = findViewById<TextView>(R.id.tv_reason).text.toString().trim()
        if (reason.isEmpty()) {
            ToastUtils.showShort("请选择取消原因")
            return
        }
        val username = findViewById<EditText>(R.id.et_name).text.toString().trim()
        if (username.isEmpty()) {
            ToastUtils.showShort("请输入收款人帐户名")
            return
        }
        val bankcardNum = findViewById<EditText>(R.id.et_bank_account).text.toString().trim()
        if (bankcardNum.isEmpty()) {
            ToastUtils.showShort("请输入收款人银行帐号")
            return
        }
        val bankName = findViewById<TextView>(R.id.tv_bank_name).text.toString().trim()
        if (bankName.isEmpty()) {
            ToastUtils.showShort("请选择开户银行")
            return
        }
        // Type 0 uses applyRefund, matching getQueryRefundAccount in loadData; any other value
        // uses the question-order pair.
        if (type == 0) {
            HttpUtil.getInstance().applyRefund(id, reason, findViewById<EditText>(R.id.et_content).text.toString(),
                bankcardNum, bankName, username) {
                // Only a true result closes the screen; otherwise the form stays filled for
                // another try.
                if (it) {
                    ToastUtils.showShort("退款申请提交成功")
                    finish()
                }
            }
        } else {
            HttpUtil.getInstance().applyQuestionOrderRefund(id, reason, findViewById<EditText>(R.id.et_content).text.toString(),
                bankcardNum, bankName, username) {
                if (it) {
                    ToastUtils.showShort("退款申请提交成功")
                    finish()
                }
            }
        }
    }

    var id = 0L

    /**
     * Both branches fill the same three views and differ only in the endpoint.
     */
    private fun loadData(type: Int) {
        if (type == 0) {
            HttpUtil.getInstance().getQueryRefundAccount {
                findViewById<EditText>(R.id.et_name).setText(it.refundRealName)
                findViewById<EditText>(R.id.et_bank_account).setText(it.bankCardNumber)
                findViewById<TextView>(R.id.tv_bank_name).text = it.bankName
            }
        } else {
            HttpUtil.getInstance().getQuestionRefundAccount {
                findViewById<EditText>(R.id.et_name).setText(it.refundRealName)
                findViewById<EditText>(R.id.et_bank_account).setText(it.bankCardNumber)
                findViewById<TextView>(R.id.tv_bank_name).text = it.bankName
            }
        }
    }
}
