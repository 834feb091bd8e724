/*
 * Withdrawal screen that shows the balance passed in a Double "balance" extra and limits the
 * amount field to two decimals through setPoint. On tap it rejects an empty amount or one above
 * the balance, then calls withdrawWallet. Success sets RESULT_OK and finishes; failure re-enables
 * the button. setPoint attaches a TextWatcher that rewrites the field's text while it is typed.
 */
package com.test.expertlib

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils

class WithdrawActivity: BaseActivity() {
    var balance = 0.0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_withdraw)
        findViewById<TextView>(R.id.tv_tile).text="发起提现"

        balance = intent.getDoubleExtra("balance", 0.0)
        val tvBalance = findViewById<TextView>(R.id.tv_balance)
        tvBalance.text = "¥$balance"


        setPoint(findViewById(R.id.et_amount), 2)
        findViewById<TextView>(R.id.tv_withdraw).setOnClickListener { view ->
            val value = findViewById<EditText>(R.id.et_amount).text.toString().trim()
            if(value.isEmpty()){
                ToastUtils.showShort("请输入提现金额")
                return@setOnClickListener
            }
            val amount = value.toDouble()
            // An amount equal to the balance passes, so a balance of 50.0 with input 50 proceeds.
            if(amount>balance){
                ToastUtils.showShort("提现金额超过余额")
                return@setOnClickListener
            }
            // The button is disabled so repeated taps send no second request while one is pending.
            // Only the failure branch re-enables it, because success closes the screen.
            view.isEnabled = false
            HttpUtil.getInstance().withdrawWallet(amount,  callback = {
                if(it){
                    ToastUtils.showShort("申请提交成功")
                    setResult(RESULT_OK)
                    finish()
                } else {
                    view.isEnabled = true
                }
            })
        }
    }

    companion object{

    fun setPoint(editText: EditText, limit: Int) {
        //限制小数
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                //删除多余输入的字（不会显示出来）
                if (s == null) return
                if (s.toString().contains(".")) {
                    // With limit 2, "12.345" has its dot at index 2, and 6-1-2=3 exceeds 2. It is
                    // cut to subSequence(0, 5), giving "12.34", with the cursor at the end.
                    if (s.length - 1 - s.toString().indexOf(".") > limit) {
                        val sequence = s.toString()
                            .subSequence(0, s.toString().indexOf(".") + limit + 1)
                        // setText fires onTextChanged again with the shortened text, which then
                        // passes these checks.
                        editText.setText(sequence)
                        editText.setSelection(sequence.length)
                    }
                }
                //内容只有"."时,起始位置自动补0
                if (s.toString().trim().substring(0) == ".") {
                    editText.setText("0$s")
                    editText.setSelection(2)
                }
                //以0开头且第二位不是"."时,只保留0
                if (s.toString().startsWith("0")
                    && s.toString().trim().length > 1
                ) {
                    // "05" collapses to "0", while "0.5" is kept.
                    if (s.toString().substring(1, 2) != ".") {
                        editText.setText(s.subSequence(0, 1))
                        editText.setSelection(1)
                        return
                    }
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
    }
    }
}
