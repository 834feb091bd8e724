/*
 * Collects invoice details for the orders named in the launching intent and submits them in one
 * request. Three pairs of checkboxes act as exclusive choices that set the three type fields. Each
 * choice also shows or hides the input rows it needs. On submit, submitApply reads every input,
 * checks the fields the current choices require, then calls HttpUtil.applyInvoice. On success the
 * activity returns RESULT_OK and finishes.
 */
package com.test.expertlib

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils

class ApplyInvoiceActivity : BaseActivity() {

    /**
     * These defaults match the combination that picking type 2 forces: title type 1 and material
     * type 2.
     */
    private var invoiceType = 2 // 1 普票 2专票
    private var invoiceTitleType = 1 // 1 企业 2 个人
    private var invoiceMaterialType = 2 // 1 电子 2 纸质

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_invoice)

        // orderType falls back to 0 when the extra is absent. orderIds may be null and is turned
        // into an empty string at submit time.
        val orderType = intent.getIntExtra("order_type", 0)
        val orderIds = intent.getStringExtra("order_ids")

        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }


        // A tap has already toggled the box, so forcing isChecked back to true keeps a second tap
        // from unselecting it. The if only updates the partner box when the choice actually
        // changes. Picking type 1 does not reset the title or material choice; it only re-enables
        // the two options that type 2 locks.
        findViewById<CheckBox>(R.id.apply_normal).setOnClickListener {
            findViewById<CheckBox>(R.id.apply_normal).isChecked = true
            if (invoiceType == 2) {
                findViewById<CheckBox>(R.id.apply_special).isChecked = false
                invoiceType = 1
            }

            findViewById<CheckBox>(R.id.apply_personal).isEnabled = true
            findViewById<CheckBox>(R.id.apply_electronic).isEnabled = true
        }
        // Type 2 always resets both other choices and their rows, whether or not the type changed.
        // For example, personal plus electronic under type 1 becomes company plus paper: the tax
        // row shows, the email row hides and the receiver rows show.
        findViewById<CheckBox>(R.id.apply_special).setOnClickListener {
            findViewById<CheckBox>(R.id.apply_special).isChecked = true
            if (invoiceType == 1) {
                findViewById<CheckBox>(R.id.apply_normal).isChecked = false
                invoiceType = 2
            }

            invoiceTitleType = 1
            findViewById<CheckBox>(R.id.apply_company).isChecked = true
            findViewById<CheckBox>(R.id.apply_personal).isChecked = false

            invoiceMaterialType = 2
            findViewById<CheckBox>(R.id.apply_electronic).isChecked = false
            findViewById<CheckBox>(R.id.apply_paper).isChecked = true

            findViewById<CheckBox>(R.id.apply_personal).isEnabled = false
            findViewById<CheckBox>(R.id.apply_electronic).isEnabled = false

            findViewById<LinearLayout>(R.id.ll_email).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_tax_num).visibility = View.VISIBLE

            findViewById<LinearLayout>(R.id.ll_receiver_name).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_receiver_address).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.ll_receiver_phone).visibility = View.VISIBLE

        }
        // The title choice only affects the tax-number row, and only when the choice flips.
        findViewById<CheckBox>(R.id.apply_company).setOnClickListener {
            findViewById<CheckBox>(R.id.apply_company).isChecked = true
            if (invoiceTitleType == 2) {
                findViewById<CheckBox>(R.id.apply_personal).isChecked = false
                invoiceTitleType = 1

                findViewById<LinearLayout>(R.id.ll_tax_num).visibility = View.VISIBLE
            }
        }
        findViewById<CheckBox>(R.id.apply_personal).setOnClickListener {
            findViewById<CheckBox>(R.id.apply_personal).isChecked = true
            if (invoiceTitleType == 1) {
                findViewById<CheckBox>(R.id.apply_company).isChecked = false
                invoiceTitleType = 2

                findViewById<LinearLayout>(R.id.ll_tax_num).visibility = View.GONE
            }
        }


        // Electronic is disabled while type 2 is active, so material type 1 can only be reached
        // under type 1.
        findViewById<CheckBox>(R.id.apply_electronic).setOnClickListener {
            findViewById<CheckBox>(R.id.apply_electronic).isChecked = true
            if (invoiceMaterialType == 2) {
                findViewById<CheckBox>(R.id.apply_paper).isChecked = false
                invoiceMaterialType = 1

                findViewById<LinearLayout>(R.id.ll_email).visibility = View.VISIBLE

                findViewById<LinearLayout>(R.id.ll_receiver_name).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_receiver_address).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_receiver_phone).visibility = View.GONE
            }
        }
        findViewById<CheckBox>(R.id.apply_paper).setOnClickListener {
            findViewById<CheckBox>(R.id.apply_paper).isChecked = true
            if (invoiceMaterialType == 1) {
                findViewById<CheckBox>(R.id.apply_electronic).isChecked = false
                invoiceMaterialType = 2

                findViewById<LinearLayout>(R.id.ll_email).visibility = View.GONE

                findViewById<LinearLayout>(R.id.ll_receiver_name).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_receiver_address).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_receiver_phone).visibility = View.VISIBLE
            }
        }

        findViewById<TextView>(R.id.tv_submit).setOnClickListener { submitApply(orderType, orderIds.orEmpty()) }
    }

    /**
     * Checks run in a fixed order. The first empty required field shows a toast and returns, so no
     * request is sent until every check passes.
     */
    private fun submitApply(orderType: Int, orderIds: String) {
        val invoiceTitle = findViewById<EditText>(R.id.apply_title_edit).text.toString().trim()
        val taxNum = findViewById<EditText>(R.id.apply_num_edit).text.toString().trim()
        val address = findViewById<EditText>(R.id.apply_address_edit).text.toString().trim()
        val phone = findViewById<EditText>(R.id.apply_phone_edit).text.toString().trim()
        val bank = findViewById<EditText>(R.id.apply_bank_edit).text.toString().trim()
        val accountNum = findViewById<EditText>(R.id.apply_account_edit).text.toString().trim()

        if (invoiceTitle.isEmpty()) {
            ToastUtils.showShort("请填写发票抬头")
            return
        }
        // The tax number is required for title type 1. Address, phone, bank and account are
        // required only for title type 1 combined with type 2. In every other combination these
        // values are still read and sent as typed, possibly empty. For example, type 1 with title
        // 2 and material 1 needs only the title and the email.
        if (invoiceTitleType == 1) {
            if (taxNum.isEmpty()) {
                ToastUtils.showShort("请填写税号")
                return
            }

            if (invoiceType == 2) {
                if (address.isEmpty()) {
                    ToastUtils.showShort("请填写地址")
                    return
                }
                if (phone.isEmpty()) {
                    ToastUtils.showShort("请填写电话")
                    return
                }
                if (bank.isEmpty()) {
                    ToastUtils.showShort("请填写开户行")
                    return
                }
                if (accountNum.isEmpty()) {
                    ToastUtils.showShort("请填写帐号")
                    return
                }
            }
        }

        // The email is required only for material 1, and the three receiver fields only for
        // material 2. Hidden rows are still read and their contents sent.
        val receivedEmail = findViewById<EditText>(R.id.apply_email_edit).text.toString().trim()
        if (receivedEmail.isEmpty() && invoiceMaterialType == 1) {
            ToastUtils.showShort("请填写电子邮件")
            return
        }
        val receivedName = findViewById<EditText>(R.id.apply_name_edit).text.toString().trim()
        if (receivedName.isEmpty() && invoiceMaterialType == 2) {
            ToastUtils.showShort("请填写收票人姓名")
            return
        }
        val receivedAddress = findViewById<EditText>(R.id.apply_people_address_edit).text.toString().trim()
        if (receivedAddress.isEmpty() && invoiceMaterialType == 2) {
            ToastUtils.showShort("请填写收票地址")
            return
        }
        val receivedPhone = findViewById<EditText>(R.id.apply_people_phone_edit).text.toString().trim()
        if (receivedPhone.isEmpty() && invoiceMaterialType == 2) {
            ToastUtils.showShort("请填写联系电话")
            return
        }

        // The arguments are positional and must follow applyInvoice's parameter order exactly.
        HttpUtil.getInstance().applyInvoice(orderType, invoiceType, invoiceTitleType, invoiceMaterialType,
            invoiceTitle, taxNum, address, phone, accountNum, bank,
            receivedName, receivedEmail, receivedAddress, receivedPhone, orderIds) {
            // Only a true result toasts, sets RESULT_OK and closes the screen. On false this
            // callback does nothing, so the user stays on the form with their input intact.
            if (it) {
                ToastUtils.showShort("开票申请已提交")
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }
}
