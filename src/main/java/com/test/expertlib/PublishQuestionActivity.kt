/*
 * Lets the user enter a question, fill three fixed photo slots and submit it. Tapping an empty
 * slot opens PictureSelector with request code 21, and the picked file comes back through
 * onActivityResult to be uploaded, its URL stored for that slot. Tapping a filled slot offers
 * deletion instead. Submit checks both fields, sends the filled URLs through HttpUtil.addQuestion
 * and, on success, opens MyPublishActivity and finishes with RESULT_OK.
 */
package com.test.expertlib

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.wildma.pictureselector.PictureBean
import com.wildma.pictureselector.PictureSelector

import java.io.File

/**
 * Form for a free question with a title, text and up to three photos. The question is published
 * after approval, so it shows in "my posts" with its approval state.
 */
class PublishQuestionActivity : BaseActivity() {

    /**
     * Slot i uses view photoIds[i] and URL photoUrls[i], so both arrays must keep the same length
     * and order.
     */
    private val photoIds = intArrayOf(R.id.iv_photo1, R.id.iv_photo2, R.id.iv_photo3)
    // Uploaded URL per photo slot; an empty string marks a free slot.
    private val photoUrls = arrayOf("", "", "")
    // Slot chosen by the last tap, used by the picker result and the delete dialog.
    private var photoIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_question)
        findViewById<TextView>(R.id.tv_tile).text = "发布问题"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        for (i in photoIds.indices) {
            findViewById<ImageLayout>(photoIds[i]).setImageOnClickListener {
                photoIndex = i
                if (photoUrls[i].isEmpty()) {
                    // This request code must match the check in onActivityResult, or the picked
                    // image is never uploaded.
                    PictureSelector.create(this, 21).selectPicture(false, 200, 200, 1, 1)
                } else {
                    showDeleteDialog()
                }
            }
        }
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // Both fields are trimmed, so input of only spaces counts as empty and is refused with
            // a toast.
            val title = findViewById<EditText>(R.id.et_title).text.toString().trim()
            val content = findViewById<EditText>(R.id.et_content).text.toString().trim()
            if (title.isEmpty()) {
                ToastUtils.showShort("请输入问题标题")
                return@setOnClickListener
            }
            if (content.isEmpty()) {
                ToastUtils.showShort("请输入问题描述")
                return@setOnClickListener
            }
            // Filled slots only, comma separated, as attachmentUrlJson is read back.
            val photos = photoUrls.filter { it.isNotEmpty() }.joinToString(",")
            HttpUtil.getInstance().addQuestion(title, content, photos) {
                // On failure this callback does nothing, so the form stays open with its input for
                // another try.
                if (it) {
                    ToastUtils.showShort("提交成功，等待审核")
                    // The post waits for approval: "my posts" shows it with its state.
                    startActivity(Intent(this, MyPublishActivity::class.java))
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    private fun showDeleteDialog() {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null)
        val dialog = Dialog(this)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.show()
        view.findViewById<TextView>(R.id.tv_title).text = "是否删除这张图片?"
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            // photoIndex still holds the slot tapped before this dialog opened; clearing its URL
            // drops it from the submit list and makes the next tap open the picker again.
            photoUrls[photoIndex] = ""
            findViewById<ImageLayout>(photoIds[photoIndex]).deleteImage()
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Null data, or data without a PictureBean, leaves the slot as it was.
        if (requestCode == 21 && data != null) {
            val bean: PictureBean? = data.getParcelableExtra(PictureSelector.PICTURE_RESULT)
            bean?.let {
                uploadFile(File(it.path))
            }
        }
    }

    private fun uploadFile(file: File) {
        // photoIndex is copied because the upload ends later and another tap may change it
        // meanwhile, so the result lands in the slot that started it. A failed upload keeps the
        // URL empty and restores the add icon, so the slot can be tapped again.
        val index = photoIndex
        val layout = findViewById<ImageLayout>(photoIds[index])
        layout.showImage(this, R.drawable.icon_loading)
        HttpUtil.getInstance().uploadFile(file) { success: Boolean, url: String ->
            if (success) {
                photoUrls[index] = url
                layout.showImage(this, url, true)
            } else {
                ToastUtils.showShort("上传图片出错，请重试")
                layout.showImage(this, R.drawable.icon_add)
            }
        }
    }
}
