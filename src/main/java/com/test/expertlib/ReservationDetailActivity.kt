package com.test.expertlib

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

class ReservationDetailActivity : BaseActivity() {
    var id: String = ""
    var dialog : RefuseDialog?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reservation_detail)

        id = intent.getStringExtra("id")

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tv_tile).text = "预约详情"

        findViewById<TextView>(R.id.tv_accept).setOnClickListener {
            HttpUtil.getInstance()
                .acceptOrRefuseQuery(id.toLong(), true, "") {
                    ToastUtils.showShort("已接受预约")
                    updateFlowDisplay(3)
                }
        }

        findViewById<TextView>(R.id.tv_refuse).setOnClickListener {
            if(dialog==null){
                dialog = RefuseDialog(this)
            }else{
                dialog?.clearText()
            }

            XPopup.Builder(this)
                .asCustom(dialog).show()
        }

        findViewById<TextView>(R.id.tv_answer).setOnClickListener {
            val intent = Intent(this, QueriedDetailActivity::class.java)
            intent.putExtra("id", id.toLong())
            this.startActivity(intent)
        }

        loadData()
    }

    private fun refuseQuery(reason: String,) {

        HttpUtil.getInstance()
            .acceptOrRefuseQuery(id.toLong(), false, reason) {
            ToastUtils.showShort("已拒绝预约")
                finish()
            }
    }

    fun loadData() {
        HttpUtil.getInstance()
            .queriedDetail(id.toLong()) {
                findViewById<TextView>(R.id.tv_title).text = it.topicTitle
                findViewById<TextView>(R.id.tv_content).text = it.questionContent
                findViewById<TextView>(R.id.tv_price).text = it.orderPrice.toString() + "元"
                findViewById<TextView>(R.id.tv_name).text = it.nickname
                findViewById<TextView>(R.id.tv_date).text = it.createDate

                ImageLoadUtil.glideWithConner(
                    this@ReservationDetailActivity,
                    it.avatarUrl,
                    findViewById(R.id.iv_avatar),
                    20
                )

                val flow = it.consultOrderFlowEnum
                if(it.approvalEnum==null){
                    //仅在审批状态为null时显示按钮
                    updateFlowDisplay(flow)
                }else{
                    findViewById<LinearLayout>(R.id.ll_accept).visibility= View.GONE
                    findViewById<TextView>(R.id.tv_answer).visibility=View.GONE
                    findViewById<TextView>(R.id.tv_canceled).visibility=View.GONE
                }
            }
    }

    private fun updateFlowDisplay(flow:Int){
        if (flow==2) {//只有待接单的才显示确认和拒绝接口
            findViewById<LinearLayout>(R.id.ll_accept).visibility= View.VISIBLE
            findViewById<TextView>(R.id.tv_answer).visibility=View.GONE
            findViewById<TextView>(R.id.tv_canceled).visibility=View.GONE
        }else{
            if(flow== 4){
                findViewById<TextView>(R.id.tv_canceled).visibility=View.VISIBLE
                findViewById<TextView>(R.id.tv_answer).visibility=View.GONE
                findViewById<LinearLayout>(R.id.ll_accept).visibility=View.GONE
            }else{
                findViewById<TextView>(R.id.tv_answer).visibility=View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_accept).visibility=View.GONE
                findViewById<TextView>(R.id.tv_canceled).visibility=View.GONE
            }
        }
    }

    inner class RefuseDialog(mContext: Context) : CenterPopupView(mContext) {
        var index = 0

        override fun getImplLayoutId(): Int {
            return R.layout.dialog_refuse_reservation
        }

        override fun onCreate() {
            super.onCreate()
            this@ReservationDetailActivity.findViewById<EditText>(R.id.et_reason).setText("")

            this@ReservationDetailActivity.findViewById<TextView>(R.id.tv_submit).setOnClickListener {
                val reason = this@ReservationDetailActivity.findViewById<EditText>(R.id.et_reason).text.toString().trim()
                if (reason.isEmpty()) {
                    ToastUtils.showShort("请输入拒绝理由")
                    return@setOnClickListener
                }
                refuseQuery(reason)
                dismiss()
            }

            this@ReservationDetailActivity.findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        }

        override fun getMaxHeight(): Int {
            return (XPopupUtils.getWindowHeight(context) * .5f).toInt()
        }

        fun clearText(){
            findViewById<EditText>(R.id.et_reason).setText("")
        }
    }

}
