/*
 * Collects a consultation text and up to three uploaded photos for a topic passed in through
 * intent extras, then submits them with HttpUtil.queryImmediately. Each of the three ImageLayout
 * slots opens PictureSelector when it is empty, or offers a delete dialog when it holds a photo.
 * photoIndex records which slot was tapped, so the picker result, the upload and the deletion all
 * act on that same slot. A successful submit opens ConfirmOrderActivity, and an OK result from it
 * ends this screen with RESULT_OK.
 */
package com.test.expertlib

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.wildma.pictureselector.PictureBean
import com.wildma.pictureselector.PictureSelector

import java.io.File

class PublishQueryActivity : BaseActivity() {

    var topicId: Long = 0
    var categories: ArrayList<ExpertCategory> = ArrayList()
    var categoryId: String = ""
    var title: String = ""
    var price: Float = 0f

    private var photoUrl1: String = ""
    private var photoUrl2: String = ""
    private var photoUrl3: String = ""
    /**
     * Slot that was tapped last: 0, 1 or 2. It is read by showDeleteDialog and uploadFile after
     * the tap handler has set it.
     */
    private var photoIndex: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_publish_query)
        findViewById<TextView>(R.id.tv_tile).text = "问题描述"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // Content is trimmed first, so input made only of whitespace counts as empty and
            // blocks the submit.
            val content = findViewById<EditText>(R.id.et_content).text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.showShort("请输入咨询的内容")
                return@setOnClickListener
            }
            // Photo URLs are joined in slot order and empty slots are skipped. If slot 1 is empty
            // and slots 2 and 3 hold "a" and "b", the result is "a,b"; with no photos it stays "".
            val photos = ArrayList<String>()
            if (photoUrl1.isNotEmpty()) {
                photos.add(photoUrl1)
            }
            if (photoUrl2.isNotEmpty()) {
                photos.add(photoUrl2)
            }
            if (photoUrl3.isNotEmpty()) {
                photos.add(photoUrl3)
            }
            var photoString: String = ""
            if (photos.size > 0) {
                photoString = photos.joinToString(",")
            }
            // Only a successful callback moves on to the order screen. A failed one does nothing
            // here.
            HttpUtil.getInstance().queryImmediately(topicId, content, photoString) { success: Boolean, info: NewOrderInfo ->
                if (success) {
                    val intent = Intent(this, ConfirmOrderActivity::class.java)
                    intent.putExtra("order_id", info.orderId.toLong())
                    intent.putExtra("order_type", 1)
                    intent.putExtra("title", info.topicTitle)
                    intent.putExtra("price", info.orderPrice)
                    // Request code 0 is the case that onActivityResult treats as the order flow:
                    // an OK result under it reports success and closes this screen.
                    startActivityForResult(intent, 0)
                }
            }
        }
        // The topic extras default to 0 and 0f when they are absent. They are read after the
        // listeners are set, but listeners only run on later taps, so they see the loaded values.
        topicId = intent.getLongExtra("topic_id", 0)
        title = intent.getStringExtra("topic_title")
        findViewById<TextView>(R.id.tv_title).text = title
        price = intent.getFloatExtra("topic_price", 0f)
        // The price uses Float.toString, so 9.5f shows as "¥9.5" and 10f shows as "¥10.0".
        findViewById<TextView>(R.id.tv_price).text = "¥" + price.toString()
        findViewById<ImageLayout>(R.id.iv_photo1).setImageOnClickListener {
            photoIndex = 0
            if (photoUrl1.isEmpty()) {
                selectPhoto()
            } else {
                showDeleteDialog()
            }
        }
        findViewById<ImageLayout>(R.id.iv_photo2).setImageOnClickListener {
            photoIndex = 1
            if (photoUrl2.isEmpty()) {
                selectPhoto()
            } else {
                showDeleteDialog()
            }
        }
        findViewById<ImageLayout>(R.id.iv_photo3).setImageOnClickListener {
            photoIndex = 2
            if (photoUrl3.isEmpty()) {
                selectPhoto()
            } else {
                showDeleteDialog()
            }
        }
        findViewById<TextView>(R.id.tv_about_query).text = Html.fromHtml("<u>查看关于文字咨询</u>")
        findViewById<TextView>(R.id.tv_about_query).setOnClickListener {
            val intent = Intent(this, AboutQueryActivity::class.java)
            startActivityForResult(intent, 0)
        }
    }

    /**
     * The confirm button clears the URL and the image of the slot that photoIndex points to, and
     * any index other than 0 or 1 clears slot 3. Cancel, or cancelling the dialog, leaves the
     * photo in place.
     */
    private fun showDeleteDialog() {
        val view: View = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null)
        val dialog = Dialog(this)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.show()
        view.findViewById<TextView>(R.id.tv_title).text = "是否删除这张图片?"
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            if (photoIndex == 0) {
                photoUrl1 = ""
                findViewById<ImageLayout>(R.id.iv_photo1).deleteImage()
            } else if (photoIndex == 1) {
                photoUrl2 = ""
                findViewById<ImageLayout>(R.id.iv_photo2).deleteImage()
            } else {
                photoUrl3 = ""
                findViewById<ImageLayout>(R.id.iv_photo3).deleteImage()
            }
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * The slot handler sets photoIndex before this call, and the picked file comes back through
     * onActivityResult under request code 21.
     */
    private fun selectPhoto() {
        // 21 is the request code checked in onActivityResult for the picked picture
        PictureSelector.create(this, 21).selectPicture(false, 200, 200, 1, 1)
    }

    /**
     * When the callback arrives, it replaces the categories list with the fetched one.
     */
    private fun loadExpertCategoryData() {
        HttpUtil.getInstance().expertCategory() { it: ArrayList<ExpertCategory> ->
            categories = it
        }
    }

    /**
     * For code 21, a null intent or a missing PictureBean (for example, when the picker is closed
     * with nothing chosen) is ignored, and nothing is uploaded.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 0) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK)
                ToastUtils.showShort("发布咨询成功")
                finish()
            }
        } else if (requestCode == 21) {
            if (data != null) {
                val bean: PictureBean? = data.getParcelableExtra(PictureSelector.PICTURE_RESULT)
                bean?.let {
                    uploadFile(File(it.path))
                }
            }
        }
    }

    /**
     * The target layout is chosen from photoIndex, and any value other than 1 or 2 falls back to
     * slot 1. A loading drawable is shown until the upload callback replaces it.
     */
    private fun uploadFile(file: File) {
        val layout: ImageLayout
        when (photoIndex) {
            1 -> {
                layout = findViewById(R.id.iv_photo2)
            }
            2 -> {
                layout = findViewById(R.id.iv_photo3)
            }
            else -> {
                layout = findViewById(R.id.iv_photo1)
            }
        }
        layout.showImage(this, R.drawable.icon_loading)
        // The slot is captured before the async upload, because tapping another slot in the
        // meantime changes photoIndex.
        val index = photoIndex
        HttpUtil.getInstance().uploadFile(file) { success: Boolean, url: String ->
            if (success) {
                if (index == 0) {
                    photoUrl1 = url
                    findViewById<ImageLayout>(R.id.iv_photo1).showImage(this, url, true)
                } else if (index == 1) {
                    photoUrl2 = url
                    findViewById<ImageLayout>(R.id.iv_photo2).showImage(this, url, true)
                } else if (index == 2) {
                    photoUrl3 = url
                    findViewById<ImageLayout>(R.id.iv_photo3).showImage(this, url, true)
                }
            } else {
                ToastUtils.showShort("上传图片出错，请重试")
                layout.showImage(this, R.drawable.icon_add)
            }
        }
    }
}
