/*
 * Drives an "apply to become an expert" screen. On creation it wires every click handler, asks the
 * server for the current application state to choose which panel is visible, and loads the
 * category and level lists that the pickers read. Five image slots share one photoIndex field that
 * records which slot the next pick, upload or delete targets. A picked image flows from
 * onActivityResult into uploadFile, which stores the returned URL in that slot's field.
 * submitApply validates the form and sends either a new application or, after fillApplyInfo has
 * loaded a rejected one, a resubmission carrying applyId.
 */
package com.test.expertlib

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnSelectListener
import com.wildma.pictureselector.PictureBean
import com.wildma.pictureselector.PictureSelector

import java.io.File

class ApplyExpertActivity : BaseActivity() {
    companion object {
        /**
         * Shows a bottom list of fixed bank names with an empty title and hands the tapped text,
         * not its index, to cb; being in the companion it needs only a Context.
         */
        fun showBankSelectionDialog(context: Context, cb: (String) -> Unit) {
            var bankList = arrayOf(
                "中国银行",
                "中国工商银行",
                "中国建设银行",
                "中国农业银行",
                "招商银行",
                "交通银行",
                "平安银行",
                "中国邮政储蓄银行",
            )
            // The position argument is ignored because callers only need the bank name string.
            XPopup.Builder(context).asBottomList("", bankList) { _, text ->
                cb(text)
            }.show()
        }
    }

    /**
     * Flipped by the iv_agree toggle, and set true by an OK result from the agreement screen or by
     * fillApplyInfo; submitApply refuses to send while it is false.
     */
    private var agreed = false

    //正常提交申请，重新提交
    private var isResubmit = false

    //图片点击索引，标注用户点击哪一张图片
    private var photoIndex = 0
    /**
     * Slot ids 0 to 4 compared against photoIndex in the click handlers, showDeleteDialog and
     * uploadFile, so they must stay distinct from one another.
     */
    private var photo = 0
    private val certificatePhoto = 1
    private val otherPhoto1 = 2
    private val otherPhoto2 = 3
    private val otherPhoto3 = 4

    //当前审核状态
    private var NEVER = 0//未曾提交过申请
    /**
     * Compared against the state passed back by expertApplyState; any other value, including
     * NEVER's 0, falls through to showing the empty form.
     */
    private val PROCESSING = 1 //审核中
    private val PASS = 2 //审核通过
    private val REJECTED = 3 //审核拒绝

    //图片url
    private var photoUrl = ""
    /**
     * An empty string means the slot has no uploaded image: taps then open the picker instead of
     * the delete dialog, and submitApply rejects an empty photoUrl or certificatePhotoUrl.
     */
    private var certificatePhotoUrl = ""
    private var otherPhotoUrl1 = ""
    private var otherPhotoUrl2 = ""
    private var otherPhotoUrl3 = ""

    //重新提交申请
    private var applyId = ""

    //专家分类
    var categories = arrayListOf<ExpertCategory>()

    //专家等级
    var levels = arrayListOf<ExpertLevel>()

    //专家分类id
    var categoryId = ""


    /**
     * Handlers are registered before the two server requests start, and the pickers read
     * categories and levels only when tapped, so a tap before loading finishes lists nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_expert)

        //设置标题栏标题
        findViewById<TextView>(R.id.tv_tile).text = "申请成为专家"

        //设置返回按钮点击事件
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }

        //查看用户协议点击事件
        findViewById<TextView>(R.id.tv_user_agreement).setOnClickListener {
            // Request code 0 is the branch in onActivityResult that marks the agreement accepted
            // when this screen returns RESULT_OK.
            val intent = Intent(this, UserAgreementActivity::class.java)
            startActivityForResult(intent, 0)
        }
        //点击选择图片，为了不让输入框响应点击事件，而加的点击事件
        findViewById<LinearLayout>(R.id.ll_photo).setOnClickListener {
            // Unlike tapping the image, the row always opens the picker whatever photoUrl holds; a
            // successful upload then overwrites photoUrl.
            photoIndex = photo
            selectPhoto()
        }
        //点击照片，如果没有，就选择，如果有照片，就弹出提示框
        findViewById<ImageLayout>(R.id.iv_photo).setImageOnClickListener {
            photoIndex = photo
            // A filled slot offers deletion rather than replacement, so changing an image takes a
            // delete followed by a new pick.
            if (photoUrl.isEmpty()) {
                selectPhoto()
            } else {
                showDeleteDialog()
            }
        }
        //证书栏点击事件，为了不让输入框响应点击事件，而加的点击事件
        findViewById<LinearLayout>(R.id.ll_certificate_photo).setOnClickListener {
            // Unlike the photo row, the certificate row checks certificatePhotoUrl and offers
            // deletion when an image is already uploaded.
            photoIndex = certificatePhoto
            if (certificatePhotoUrl.isEmpty()) {
                selectPhoto()
            } else {
                showDeleteDialog()
            }
        }
        //证书点击事件
        findViewById<ImageLayout>(R.id.iv_certificate_photo).setImageOnClickListener {
            photoIndex = certificatePhoto
            if (certificatePhotoUrl.isEmpty()) {
                selectPhoto()
            } else {
                showDeleteDialog()
            }
        }
        //其它图片点击事件
        findViewById<ImageLayout>(R.id.iv_other_photo1).setImageOnClickListener {
            // Each handler sets photoIndex before branching, because showDeleteDialog and
            // uploadFile decide which slot to act on by reading it later.
            photoIndex = otherPhoto1
            if (otherPhotoUrl1.isEmpty()) {
                selectPhoto()
            } else {
                showDeleteDialog()
            }
        }
        findViewById<ImageLayout>(R.id.iv_other_photo2).setImageOnClickListener {
            photoIndex = otherPhoto2
            if (otherPhotoUrl2.isEmpty()) {
                selectPhoto()
            } else {
                showDeleteDialog()
            }
        }
        findViewById<ImageLayout>(R.id.iv_other_photo3).setImageOnClickListener {
            photoIndex = otherPhoto3
            if (otherPhotoUrl3.isEmpty()) {
                selectPhoto()
            } else {
                showDeleteDialog()
            }
        }

        //职称的输入框点击事件
        findViewById<LinearLayout>(R.id.ll_job_title).setOnClickListener {
            // Names are built in levels order at tap time; the choice only writes text to
            // tv_job_title, and submitApply sends that text as jobTitle, not an id.
            val titles = arrayListOf<String>()
            levels.forEach {
                titles.add(it.itemName)
            }
            XPopup.Builder(this).asBottomList(
                "",
                titles.toTypedArray()
            ) { _, text -> findViewById<TextView>(R.id.tv_job_title).text = text }.show()
        }

        //专业类别的点击事件
        findViewById<LinearLayout>(R.id.ll_major).setOnClickListener {
            // The choice sets both the shown name, which submitApply checks, and categoryId, which
            // is the value actually sent.
            val categoryNames = arrayListOf<String>()
            categories.forEach {
                categoryNames.add(it.categoryName)
            }
            XPopup.Builder(this).asBottomList("", categoryNames.toTypedArray(), OnSelectListener { position, text ->
                findViewById<TextView>(R.id.tv_major_category).text = text

                // position indexes categories directly. This works because categoryNames was built
                // from categories in the same order.
                categoryId = categories[position].id
            }).show()
        }

        //银行输入框点击事件
        findViewById<LinearLayout>(R.id.ll_bank_name).setOnClickListener {
            // The bank name lands in tv_bank_name; submitApply reads it but does not require it.
            showBankSelectionDialog(this) { text ->
                findViewById<TextView>(R.id.tv_bank_name).text = text
            }
        }

        //提交按钮点击事件
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            // Passes the field's current value, which is true only after fillApplyInfo has loaded
            // a rejected application, so the resubmission request is used.
            submitApply(isResubmit)
        }

        //重新申请点击事件
        findViewById<TextView>(R.id.tv_submit_again).setOnClickListener {
            //填充申请表单
            fillApplyInfo()
        }

        //同意用户协议和豁免申明的点击事件
        findViewById<ImageView>(R.id.iv_agree).setOnClickListener {
            // Flag and icon are changed together so the checkbox image always matches what
            // submitApply will check.
            if (agreed) {
                agreed = false
                findViewById<ImageView>(R.id.iv_agree).setImageDrawable(
                    resources.getDrawable(
                        R.drawable.icon_weiqueren
                    )
                )
            } else {
                agreed = true
                findViewById<ImageView>(R.id.iv_agree).setImageDrawable(
                    resources.getDrawable(
                        R.drawable.icon_queren
                    )
                )
            }
        }

        //从服务器读取申请状态，然后显示相应的布局
        checkApplyState()

        //从服务器加载专家分类和专家等级
        loadExpertCategoryAndLevel()
    }

    /**
     * 填充申请表单
     */
    private fun fillApplyInfo() {
        // Copies the previous application into every input and into the URL fields, so validation
        // passes without new uploads; it then reveals the form, hides the rejected panel and sets
        // isResubmit so the next submit calls applyExpertAgain with applyId.
        HttpUtil.getInstance().getApplyDetail {
            //申请id
            applyId = it.id
            //名字
            findViewById<EditText>(R.id.et_name).setText(it.realName)
            //电话
            findViewById<EditText>(R.id.et_phone).setText(it.expertPhone)
            //邮箱
            findViewById<EditText>(R.id.et_email).setText(it.expertEmail)

            //照片
            photoUrl = it.avatarUrl
            // The URL field is set before display because submitApply and the tap handlers read
            // the field, not the view.
            findViewById<ImageLayout>(R.id.iv_photo).showImage(this, photoUrl, true)
            findViewById<TextView>(R.id.tv_photo).text = "已上传"
            findViewById<TextView>(R.id.tv_photo).setTextColor(Color.BLACK)

            //职称
            findViewById<TextView>(R.id.tv_job_title).text = it.jobTitle

            //证书
            certificatePhotoUrl = it.jobTitleUrl
            findViewById<ImageLayout>(R.id.iv_certificate_photo).showImage(
                this,
                certificatePhotoUrl,
                true
            )
            findViewById<TextView>(R.id.tv_certificate).text = "已上传"
            findViewById<TextView>(R.id.tv_certificate).setTextColor(Color.BLACK)

            //专家类别id
            categoryId = it.expertCategoryId

            //专家类别
            findViewById<TextView>(R.id.tv_major_category).text = it.expertCategoryName

            //银行卡号
            findViewById<EditText>(R.id.et_bank_account).setText(it.bankCardNumber)

            //银行名字
            findViewById<TextView>(R.id.tv_bank_name).text = it.bankName

            //个人简介
            findViewById<EditText>(R.id.et_introduction).setText(it.description)

            //其它图片
            var qualificationUrls = it.qualificationUrlJson.split(",")
            // Splitting "" yields [""], a non-empty list, so the string comparison is what skips
            // an empty value. For example "u1, u2" gives "u1" and " u2", trimmed into slots 1 and
            // 2, and slot 3 is left untouched.
            if (qualificationUrls.isNotEmpty() && it.qualificationUrlJson != "") {
                //第一张图片
                otherPhotoUrl1 = qualificationUrls[0].trim()
                findViewById<ImageLayout>(R.id.iv_other_photo1).showImage(this, otherPhotoUrl1, true)
                findViewById<TextView>(R.id.tv_other).text = "已上传"
                findViewById<TextView>(R.id.tv_other).setTextColor(Color.BLACK)

                //第二张图片
                if (qualificationUrls.size >= 2) {
                    otherPhotoUrl2 = qualificationUrls[1].trim()
                    findViewById<ImageLayout>(R.id.iv_other_photo2).showImage(this, otherPhotoUrl2, true)
                }

                //第三张图片
                if (qualificationUrls.size == 3) {
                    otherPhotoUrl3 = qualificationUrls[2].trim()
                    findViewById<ImageLayout>(R.id.iv_other_photo3).showImage(this, otherPhotoUrl3, true)
                }
            }

            //自动同意用户协议
            agreed = true
            // Marking agreed here lets the agreement check in submitApply pass without reopening
            // the agreement screen.
            findViewById<ImageView>(R.id.iv_agree).setImageDrawable(
                resources.getDrawable(
                    R.drawable.icon_queren
                )
            )

            //显示申请表单
            findViewById<ScrollView>(R.id.sv_apply).visibility = View.VISIBLE

            //隐藏拒绝后要重新提交的页面
            findViewById<LinearLayout>(R.id.ll_rejected).visibility = View.GONE

            //标注为重新提交
            isResubmit = true
        }
    }

    /**
     * Checks inputs in a fixed order and stops at the first empty one with a toast; the bank card,
     * bank name and the three extra photos are not required.
     */
    private fun submitApply(isResubmit: Boolean = false) {
        //申请人姓名
        val name = findViewById<EditText>(R.id.et_name).text.toString().trim()
        // Values are trimmed first, so input made only of whitespace counts as empty.
        if (name.isEmpty()) {
            ToastUtils.showShort("请输入姓名")
            return
        }
        //电话号码
        val phone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
        if (phone.isEmpty()) {
            ToastUtils.showShort("请输入电话号码")
            return
        }
        //邮箱地址
        val email = findViewById<EditText>(R.id.et_email).text.toString().trim()
        if (email.isEmpty()) {
            ToastUtils.showShort("请输入邮箱地址")
            return
        }
        //照片
        if (photoUrl.isEmpty()) {
            ToastUtils.showShort("请上传照片")
            return
        }
        //职称
        val jobTitle = findViewById<TextView>(R.id.tv_job_title).text.toString().trim()
        if (jobTitle.isEmpty()) {
            ToastUtils.showShort("请选择职称")
            return
        }
        //证书照片
        if (certificatePhotoUrl.isEmpty()) {
            ToastUtils.showShort("请上传证书照片")
            return
        }
        //专业类别
        val expertCategory = findViewById<TextView>(R.id.tv_major_category).text.toString().trim()
        if (expertCategory.isEmpty()) {
            ToastUtils.showShort("请选择专业类别")
            return
        }
        //银行卡
        val bankCardNumber = findViewById<EditText>(R.id.et_bank_account).text.toString().trim()

        //银行名
        val bankName = findViewById<TextView>(R.id.tv_bank_name).text.toString().trim()

        //个人介绍
        val description = findViewById<EditText>(R.id.et_introduction).text.toString().trim()
        if (description.isEmpty()) {
            ToastUtils.showShort("请输入个人简介")
            return
        }

        //其它照片
        var qualificationUrlJson = arrayListOf<String>()
        // Only filled slots are collected, in slot order. With slots 1 and 3 filled the result is
        // ["u1","u3"], sent as "u1,u3", which fillApplyInfo later splits back into slots 1 and 2.
        if (otherPhotoUrl1.isNotEmpty()) {
            qualificationUrlJson.add(otherPhotoUrl1)
        }
        if (otherPhotoUrl2.isNotEmpty()) {
            qualificationUrlJson.add(otherPhotoUrl2)
        }
        if (otherPhotoUrl3.isNotEmpty()) {
            qualificationUrlJson.add(otherPhotoUrl3)
        }

        // Checked apart from the shown category name because the request carries categoryId, which
        // is set only by the category picker or fillApplyInfo.
        if(categoryId.isEmpty()){
            ToastUtils.showShort("请选择专业类别")
            return
        }

        if (!agreed) {
            ToastUtils.showShort("请阅读和同意用户协议")
            return
        } else {
            // The resubmission also sends applyId from fillApplyInfo; both calls pass the extra
            // photos as one comma-joined string, the format fillApplyInfo splits.
            if (isResubmit) {
                HttpUtil.getInstance().applyExpertAgain(
                    applyId,
                    name,
                    phone,
                    email,
                    photoUrl,
                    jobTitle,
                    certificatePhotoUrl,
                    categoryId,
                    bankCardNumber,
                    bankName,
                    if (qualificationUrlJson.size > 0) qualificationUrlJson.joinToString(",")  else "",
                    description
                ) {
                    // Only a true result switches to the processing panel; on false the form stays
                    // visible with its values so the user can submit again.
                    if (it) {
                        ToastUtils.showShort("重新提交成功")
                        findViewById<ScrollView>(R.id.sv_apply).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_processing).visibility = View.VISIBLE
                    }
                }
            } else {
                HttpUtil.getInstance().applyExpert(
                    name,
                    phone,
                    email,
                    photoUrl,
                    jobTitle,
                    certificatePhotoUrl,
                    categoryId,
                    bankCardNumber,
                    bankName,
                    if (qualificationUrlJson.size > 0) qualificationUrlJson.joinToString(",")  else "",
                    description
                ) {
                    // Same handling as the resubmission: a failure leaves the filled form in
                    // place.
                    if (it) {
                        ToastUtils.showShort("提交成功")
                        findViewById<ScrollView>(R.id.sv_apply).visibility = View.GONE
                        findViewById<LinearLayout>(R.id.ll_processing).visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    /**
     * 选择图片
     */
    private fun selectPhoto() {
        // Request code 21 must match the branch in onActivityResult that uploads the picked file.
        PictureSelector
            .create(this, 21)
            .selectPicture(false, 200, 200, 1, 1)
    }

    /**
     * 显示删除图片对话框
     */
    private fun showDeleteDialog() {
        // A fresh dialog is built for each tap; the confirm handler reads photoIndex when pressed,
        // which is still the slot that opened the dialog.
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null)
        val dialog = Dialog(this)
        dialog.setContentView(view)
        dialog.setCancelable(true)
        dialog.show()
        view.findViewById<TextView>(R.id.tv_title).text = "是否删除这张图片?"
        view.findViewById<View>(R.id.tv_confirm).setOnClickListener {
            if (photoIndex == photo) {
                // Clearing the URL makes submitApply treat the slot as empty and makes the next
                // tap open the picker again.
                photoUrl = ""
                findViewById<ImageLayout>(R.id.iv_photo).deleteImage()
            } else if (photoIndex == certificatePhoto) {
                certificatePhotoUrl = ""
                findViewById<ImageLayout>(R.id.iv_certificate_photo).deleteImage()
            } else if (photoIndex == otherPhoto1) {
                otherPhotoUrl1 = ""
                findViewById<ImageLayout>(R.id.iv_other_photo1).deleteImage()
            } else if (photoIndex == otherPhoto2) {
                otherPhotoUrl2 = ""
                findViewById<ImageLayout>(R.id.iv_other_photo2).deleteImage()
            } else if (photoIndex == otherPhoto3) {
                otherPhotoUrl3 = ""
                findViewById<ImageLayout>(R.id.iv_other_photo3).deleteImage()
            }
            dialog.dismiss()
        }

        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * The target slot is chosen from photoIndex when the upload starts, and the success branch
     * fills that same slot even if another slot is selected meanwhile.
     */
    private fun uploadFile(file: File) {
        val index = photoIndex
        // Defaults to the photo slot and is replaced by the matching slot's layout; the failure
        // branch below resets this same layout.
        var imageLayout = findViewById<ImageLayout>(R.id.iv_photo)

        if (photoIndex == certificatePhoto) {
            imageLayout = findViewById<ImageLayout>(R.id.iv_certificate_photo)
        } else if (photoIndex == otherPhoto1) {
            imageLayout = findViewById<ImageLayout>(R.id.iv_other_photo1)
        } else if (photoIndex == otherPhoto2) {
            imageLayout = findViewById<ImageLayout>(R.id.iv_other_photo2)
        } else if (photoIndex == otherPhoto3) {
            imageLayout = findViewById<ImageLayout>(R.id.iv_other_photo3)
        }


        //先显示上传图片的加载界面
        imageLayout.showImage(this, R.drawable.icon_loading)

        //用http服务，上传文件
        HttpUtil.getInstance().uploadFile(file) { success, url ->
            if (success) {
                ExpertFragment.log(url)
                // Compares the captured index, not photoIndex, so the URL goes into the slot that
                // started the upload. The three extra slots share the single tv_other status
                // label.
                if (index == photo) {
                    photoUrl = url
                    findViewById<ImageLayout>(R.id.iv_photo).showImage(this, url, true)
                    findViewById<TextView>(R.id.tv_photo).text = "已上传"
                    findViewById<TextView>(R.id.tv_photo).setTextColor(Color.BLACK)
                } else if (index == certificatePhoto) {
                    certificatePhotoUrl = url
                    findViewById<ImageLayout>(R.id.iv_certificate_photo).showImage(
                        this,
                        url,
                        true
                    )
                    findViewById<TextView>(R.id.tv_certificate).text = "已上传"
                    findViewById<TextView>(R.id.tv_certificate).setTextColor(Color.BLACK)
                } else if (index == otherPhoto1) {
                    otherPhotoUrl1 = url
                    findViewById<ImageLayout>(R.id.iv_other_photo1).showImage(this, url, true)
                    findViewById<TextView>(R.id.tv_other).text = "已上传"
                    findViewById<TextView>(R.id.tv_other).setTextColor(Color.BLACK)
                } else if (index == otherPhoto2) {
                    otherPhotoUrl2 = url
                    findViewById<ImageLayout>(R.id.iv_other_photo2).showImage(this, url, true)
                    findViewById<TextView>(R.id.tv_other).text = "已上传"
                    findViewById<TextView>(R.id.tv_other).setTextColor(Color.BLACK)
                } else if (index == otherPhoto3) {
                    otherPhotoUrl3 = url
                    findViewById<ImageLayout>(R.id.iv_other_photo3).showImage(this, url, true)
                    findViewById<TextView>(R.id.tv_other).text = "已上传"
                    findViewById<TextView>(R.id.tv_other).setTextColor(Color.BLACK)
                }
            } else {
                ToastUtils.showShort("上传图片出错，请重试")
                // On failure the slot shows the add icon again, but its URL field is not changed.
                imageLayout.showImage(this, R.drawable.icon_add)
            }
        }
    }


    /**
     * Routes results by request code: 0 comes from the agreement screen, 21 from the picture
     * picker.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 0) {
            // Only RESULT_OK ticks the agreement; any other result leaves agreed as it was, even
            // if it was true.
            if (resultCode == Activity.RESULT_OK) {
                agreed = true
                findViewById<ImageView>(R.id.iv_agree).setImageDrawable(
                    resources.getDrawable(
                        R.drawable.icon_queren
                    )
                )
            }
        } else if (requestCode == 21) {
            // The result code is not checked: any returned intent with a picture bean is uploaded,
            // and without data nothing happens.
            if (data != null) {
                val bean: PictureBean = data.getParcelableExtra(PictureSelector.PICTURE_RESULT)
                if (bean != null) {
                    uploadFile(File(bean.path))
                }
            }
        }
    }

    /**
     * 从服务器获取专家分类和专家等级
     */
    private fun loadExpertCategoryAndLevel() {
        //加载专家分类
        HttpUtil.getInstance().expertCategory {
            categories = it
        }

        //加载专家等级
        HttpUtil.getInstance().expertLevel {
            levels = it
        }
    }

    /**
     * 从服务器获取用户申请状态
     */
    private fun checkApplyState() {
        // Picks which panel replaces the form; the result text is only shown for the rejected
        // state, where the resubmit button leads to fillApplyInfo.
        HttpUtil.getInstance().expertApplyState { state, text, result ->
            ExpertFragment.log("state: $state, text:$text")
            if (state == PROCESSING) {
                //显示正在审核
                findViewById<ScrollView>(R.id.sv_apply).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_processing).visibility = View.VISIBLE
            } else if (state == PASS) {
                //显示申请通过
                findViewById<ScrollView>(R.id.sv_apply).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_pass).visibility = View.VISIBLE
            } else if (state == REJECTED) {
                //显示申请被拒绝，用户可以重新提交
                findViewById<ScrollView>(R.id.sv_apply).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_rejected).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_result).text = result
            } else {
                //显示申请表
                findViewById<ScrollView>(R.id.sv_apply).visibility = View.VISIBLE
            }
        }
    }
}
