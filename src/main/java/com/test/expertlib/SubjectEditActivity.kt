/*
 * Lets the user create, edit or just view a subject on one screen, chosen by the intent's "id" and
 * "editable" extras. onCreate wires the views and then fetches the category list, and only after
 * that list arrives is an existing subject loaded into the form. Saving checks the four inputs and
 * calls addSubject when subjectId is zero or less, otherwise editSubject with the stored approval
 * state. Results come back through HttpUtil callbacks, and the screen closes only when a call
 * reports true.
 */
package com.test.expertlib

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import java.util.ArrayList

class SubjectEditActivity : BaseActivity() {

    /**
     * Zero or less marks a new subject that has not been saved yet.
     */
    var subjectId = 0L
    var categories = arrayListOf<ExpertCategory>()
    /**
     * Set by the picker or by the loaded subject; while empty, saving is refused, and on submit it
     * is parsed with toLong.
     */
    var categoryId = ""
    /**
     * Taken from the loaded subject and sent back unchanged by editSubject; stays 0 for a new
     * subject.
     */
    var approved = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subject_edit)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        subjectId = intent.getLongExtra("id", 0)
        val editable = intent.getBooleanExtra("editable", true)
        if (editable) {
            val tileView = findViewById<TextView>(R.id.tv_tile)
            tileView.text = "话题编辑"
            // The popup lists names in the same order as categories, so the chosen position
            // indexes that list to get the id; before the list loads, the popup is empty.
            findViewById<LinearLayout>(R.id.ll_category).setOnClickListener {
                val items = ArrayList<String>()
                for (category in categories) {
                    items.add(category.categoryName)
                }
                XPopup.Builder(this).asBottomList("", items.toTypedArray(),
                    OnSelectListener { position, text ->
                        findViewById<TextView>(R.id.tv_category).text = text
                        categoryId = categories[position].id
                    }).show()
            }
        } else {
            // In read-only mode the category row gets no click listener, and the text fields, edit
            // icon, delete and save buttons are disabled or hidden.
            val tileView = findViewById<TextView>(R.id.tv_tile)
            tileView.text = "话题详情"
            findViewById<EditText>(R.id.et_title).isEnabled = false
            findViewById<EditText>(R.id.et_price).isEnabled = false
            findViewById<EditText>(R.id.et_desc).isEnabled = false
            findViewById<ImageView>(R.id.iv_edit).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_delete).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tv_save).visibility = View.INVISIBLE
        }
        findViewById<TextView>(R.id.tv_save).setOnClickListener { submitSubject(subjectId <= 0) }
        findViewById<TextView>(R.id.tv_delete).setOnClickListener {
            // For a subject with no id yet, delete just closes the screen.
            if (subjectId > 0) deleteSubject() else finish()
        }
        loadCategoryData()
    }

    private fun loadSubjectData(id: Long) {
        HttpUtil.getInstance().subjectDetail(id) {
            findViewById<EditText>(R.id.et_title).setText(it.topicTitle)
            val tv = findViewById<TextView>(R.id.tv_category)
            tv.text = it.expertCategoryName
            // Overwrites any category picked before the detail arrived.
            categoryId = it.expertCategoryId
            findViewById<EditText>(R.id.et_price).setText(it.topicPrice.toString())
            findViewById<EditText>(R.id.et_desc).setText(it.description)
            approved = it.approvalEnum
            // Approval state 3 shows the reason the subject was rejected
            if (approved == 3 && it.approvalResult.isNotEmpty()) {
                findViewById<LinearLayout>(R.id.ll_reject).visibility = View.VISIBLE
                val reason = findViewById<TextView>(R.id.tv_reject_reason)
                reason.text = it.approvalResult
            }
        }
    }

    private fun deleteSubject() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null)
        val dialog = Dialog(this)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.show()
        // The dialog closes before the request; if deletion reports false, the screen stays open
        // with no message.
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            dialog.dismiss()
            HttpUtil.getInstance().deleteSubject(subjectId) {
                if (it) {
                    ToastUtils.showShort("删除成功")
                    finish()
                }
            }
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener { dialog.dismiss() }
    }

    private fun submitSubject(isNew: Boolean = true) {
        val title = findViewById<EditText>(R.id.et_title).text.toString().trim()
        val price = findViewById<EditText>(R.id.et_price).text.toString().trim()
        val desc = findViewById<EditText>(R.id.et_desc).text.toString().trim()
        // Checks run in this order and stop at the first empty field, so only one message shows.
        if (title.isEmpty()) {
            ToastUtils.showShort("请输入标题")
            return
        }
        if (categoryId.isEmpty()) {
            ToastUtils.showShort("请选择分类")
            return
        }
        if (price.isEmpty()) {
            ToastUtils.showShort("请输入价格")
            return
        }
        if (desc.isEmpty()) {
            ToastUtils.showShort("请输入内容")
            return
        }
        if (isNew) {
            HttpUtil.getInstance()
                .addSubject(categoryId.toLong(), title, price.toDouble(), desc) {
                    if (it) {
                        ToastUtils.showShort("保存成功")
                        finish()
                    }
                }
        } else {
            // The loaded approval state is sent back with the edits, for example 3 for a rejected
            // subject.
            HttpUtil.getInstance().editSubject(
                subjectId,
                categoryId.toLong(),
                title,
                price.toDouble(),
                desc,
                approved
            ) {
                if (it) {
                    ToastUtils.showShort("保存成功")
                    finish()
                }
            }
        }
    }

    private fun loadCategoryData() {
        HttpUtil.getInstance().expertCategory {
            // Stored before the detail is requested, so the picker uses the same list the loaded
            // category belongs to.
            categories = it
            if (subjectId > 0) {
                loadSubjectData(subjectId)
            }
        }
    }

}
