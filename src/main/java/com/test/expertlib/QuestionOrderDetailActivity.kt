/*
 * Shows one placed question order, fetched by the id and state taken from the launching Intent,
 * and offers the follow-up actions that order allows. loadData requests the detail through
 * HttpUtil and stores it in order. Its callback then fills the text fields and chooses the status
 * icon and the visible buttons from questionOrderFlowEnum, which it also copies into currentState.
 * The cancel popup, the expert list adapter and payImmediately all read order or currentState, so
 * they depend on a load having returned. Later resumes, a successful payment result and a
 * successful cancel each trigger another loadData.
 */
package com.test.expertlib

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils

import java.util.ArrayList

/**
 * 已下单订单的详情
 */
class QuestionOrderDetailActivity:BaseActivity() {

    /**
     * Starts as the "state" extra, then is replaced by each loaded order's questionOrderFlowEnum;
     * the adapter reads it while binding rows to decide the expert status label.
     */
    var currentState = 0
    /**
     * Assigned only in the loadData callback; the pay, refund and confirm listeners that read it
     * are themselves attached inside that callback, so they never run before it is set.
     */
    lateinit var order: QuestionOrderDetailInfo
    var id: Long = 0L
    /**
     * Built on the first cancel request and reused afterwards, so only its text is reset on later
     * shows.
     */
    var dialog: CancelDialog?=null
    /**
     * Stays true until the first onResume, which follows onCreate directly and would otherwise
     * repeat the load already started there.
     */
    var initLoad = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_order_detail)
        findViewById<TextView>(R.id.tv_tile).text = "订单详情"
        findViewById<ImageView>(R.id.iv_back).setOnClickListener{
            finish()
        }
        // Both extras fall back to 0 when the caller did not supply them.
        currentState = intent.getIntExtra("state", 0)
        id = intent.getLongExtra("id",0L)

        // Wrapping the label in <u> renders it underlined.
        findViewById<TextView>(R.id.tv_goto_evaluate).text  = Html.fromHtml("<u>去评价</u>")
        findViewById<TextView>(R.id.tv_goto_evaluate).setOnClickListener {
            val i = Intent(this,EvaluateOrderActivity::class.java)
            i.putExtra("id",id)
            i.putExtra("order_type",1)
            startActivity(i)
        }

        // Initial load; later refreshes come from onResume, onActivityResult and cancelOrder.
        loadData(currentState)

    }

    override fun onResume() {
        super.onResume()
        // The first resume only clears the flag; every later resume, for example returning from
        // the evaluate or refund screens, reloads with the latest currentState.
        if (initLoad){
            initLoad = false
        }else{
            loadData(currentState)
        }
    }

    private fun showCancelDialog(){
        // On repeat use the existing popup is kept and only its reason text is cleared.
        if (dialog == null){
            dialog = CancelDialog(this)
        }else{
            dialog?.clearText()
        }
        XPopup.Builder(this)
            .asCustom(dialog).show()
    }

    private fun cancelOrder(reason: String){
        // The callback receives a Boolean; on false nothing changes. On success the expert list
        // and cancel button are hidden here, then the order is reloaded with state 5.
        HttpUtil.getInstance().cancelQuestionOrder(id,reason){
            if (it){
                ToastUtils.showShort("订单已取消")
                findViewById<LinearLayout>(R.id.ll_experts).visibility = View.GONE
                findViewById<TextView>(R.id.tv_cancel_question_order).visibility = View.GONE
                loadData(5)  //刷新
            }
        }
    }

    private fun loadData(state: Int) {
        // Both the id and the given state are sent; the parsed order arrives in the callback as
        // it.
        HttpUtil.getInstance().questionOrderDetail(id,state){
            order = it
            findViewById<TextView>(R.id.tv_question_price).text = "¥"+it.orderPrice.toString()
            findViewById<TextView>(R.id.tv_state).text = it.questionOrderFlowEnumString
            findViewById<TextView>(R.id.tv_question_content).text = it.questionContent
            findViewById<TextView>(R.id.tv_order_state).text = "订单状态  "+it.questionOrderFlowEnumString
            findViewById<TextView>(R.id.tv_order_time).text = "下单时间  "+it.createDate
            findViewById<TextView>(R.id.tv_order_number).text = "订单编号  "+it.expertQuestionOrderId.toString()
            findViewById<ImagesView>(R.id.iv_photoes).loadPhotoes(this,it.attachmentUrlJson,false,true)
            // Captured so the refund click below sends the price of this load.
            val price = it.orderPrice
            // Listeners are reattached on every load, replacing earlier ones; visibility alone
            // decides which buttons can be reached.
            findViewById<TextView>(R.id.tv_pay_question).setOnClickListener{
                payImmediately()
            }
            findViewById<TextView>(R.id.tv_cancel_question_order).setOnClickListener{
                showCancelDialog()
            }
            // Updated before the adapter is created below, so expert rows are labelled for this
            // load's state.
            currentState = it.questionOrderFlowEnum
            // Only the views named in the chosen branch change; every other view keeps whatever
            // the layout or an earlier load set. For example, state 4 with boolCanRefundEnum 0
            // first shows the refund button and then hides it, so it ends GONE. A value outside 1
            // to 7 changes no icon.
            when(it.questionOrderFlowEnum){
                1->{
                    findViewById<ImageView>(R.id.iv_state).setImageDrawable(resources.getDrawable(R.drawable.icon_jd))
                    findViewById<TextView>(R.id.tv_cancel_question_order).visibility = View.VISIBLE
                }
                2->{
                    findViewById<ImageView>(R.id.iv_state).setImageDrawable(resources.getDrawable(R.drawable.jinxingzhong))
                    findViewById<TextView>(R.id.tv_cancel_question_order).visibility = View.VISIBLE
                }
                3->{
                    findViewById<ImageView>(R.id.iv_state).setImageDrawable(resources.getDrawable(R.drawable.daifukuan))
                    findViewById<TextView>(R.id.tv_pay_question).visibility = View.VISIBLE
                }
                4->{
                    findViewById<ImageView>(R.id.iv_state).setImageDrawable(resources.getDrawable(R.drawable.daipingjia))
                    findViewById<TextView>(R.id.tv_refund_question_order).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_cancel_question_order).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_pay_question).visibility = View.GONE
                    if (it.boolCanRefundEnum != 1){
                        findViewById<TextView>(R.id.tv_refund_question_order).visibility = View.GONE
                    }
                }
                5->{
                    findViewById<ImageView>(R.id.iv_state).setImageDrawable(resources.getDrawable(R.drawable.zhifushibai))
                }
                6->{
                    findViewById<ImageView>(R.id.iv_state).setImageDrawable(resources.getDrawable(R.drawable.daipingjia))
                    findViewById<TextView>(R.id.tv_goto_evaluate).visibility = View.VISIBLE
                }
                7->{
                    findViewById<ImageView>(R.id.iv_state).setImageDrawable(resources.getDrawable(R.drawable.zhifuchenggong))
                    findViewById<TextView>(R.id.tv_goto_evaluate).visibility = View.INVISIBLE
                }
            }
            // 初始化接单的专家列表
            val orderExperts = if (order.expertList != null && order.expertList.size > 0){
                order.expertList
            }else{
                ArrayList<QuestionOrderExpertInfo>()
            }
            // The list is shown only when there is at least one expert and the state is not 5; in
            // state 5 the container is left untouched, which is why cancelOrder hides it itself
            // before reloading.
            if (orderExperts.size > 0 && it.questionOrderFlowEnum != 5){
                // A new adapter is attached on each load, so rows are rebound against the current
                // currentState.
                val adapter = OrderExpertListAdapter(this)
                adapter.setNewData(orderExperts)
                findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
                findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
                findViewById<LinearLayout>(R.id.ll_experts).visibility = View.VISIBLE
            }
            findViewById<TextView>(R.id.tv_refund_question_order).setOnClickListener {
                val i = Intent(this, ApplyRefundActivity::class.java)
                i.putExtra("type", 1)
                i.putExtra("id", id)
                i.putExtra("price",price)
                i.putExtra("title",order.questionTitle)
                // With no experts, empty strings are sent for the avatar, name and job title;
                // otherwise only the first expert's details are passed.
                val avatarUrl = if (orderExperts.size > 0) orderExperts[0].avatarUrl else ""
                val expertName = if (orderExperts.size > 0) orderExperts[0].expertRealName else ""
                val jobTitle = if (orderExperts.size > 0) orderExperts[0].jobTitle else ""
                i.putExtra("avatar",avatarUrl)
                i.putExtra("name",expertName)
                i.putExtra("job_title",jobTitle)
                startActivity(i)
            }
        }
        // Resets the page to its top whenever a load is requested.
        findViewById<ScrollView>(R.id.sv_main).scrollTo(0, 0)
    }

    /**
     * Centered popup inflated from dialog_cancel_order that collects a cancellation reason before
     * calling cancelOrder.
     */
    inner class CancelDialog(mContext: Context) : CenterPopupView(mContext){
        var index = 0
        /**
         * Caps the popup at half the window height, for example 960 px on a 1920 px window.
         */
        override fun getMaxHeight(): Int = (XPopupUtils.getWindowHeight(context) * .5f).toInt()

        override fun getImplLayoutId(): Int {
            return R.layout.dialog_cancel_order
        }

        fun clearText(){
            this@QuestionOrderDetailActivity.findViewById<EditText>(R.id.et_reason).setText("")
        }

        /**
         * Clears any earlier reason and wires the submit and close buttons.
         */
        override fun onCreate() {
            super.onCreate()
            this@QuestionOrderDetailActivity.findViewById<EditText>(R.id.et_reason).setText("")

            this@QuestionOrderDetailActivity.findViewById<TextView>(R.id.tv_submit).setOnClickListener {
                val text = this@QuestionOrderDetailActivity.findViewById<EditText>(R.id.et_reason).text
                // Trimming makes a whitespace-only reason count as empty, so it shows the toast
                // and keeps the popup open.
                val reason = text.toString().trim()
                if (reason.isEmpty()){
                    ToastUtils.showShort("请输入取消原因")
                    return@setOnClickListener
                }
                // The popup closes before the request starts; the result is reported only through
                // cancelOrder's toast and reload.
                dismiss()
                cancelOrder(reason)
            }

            this@QuestionOrderDetailActivity.findViewById<TextView>(R.id.tv_cancel_order).setOnClickListener {
                dismiss()
            }
        }
    }


    /**
     * Binds each expert of the order into an item_order_expert row.
     */
    private inner class OrderExpertListAdapter(val context: Context)
        : BaseQuickAdapter<QuestionOrderExpertInfo, BaseViewHolder>(R.layout.item_order_expert) {
        override fun convert(helper: BaseViewHolder, item: QuestionOrderExpertInfo) {
            // Loads the avatar with a corner value of 20.
            ImageLoadUtil.glideWithConner(context,item.avatarUrl,helper.getView(R.id.iv_avatar),20)
            helper.setText(R.id.tv_name,item.expertRealName)
            helper.setText(R.id.tv_job_title,item.jobTitle)
            helper.setText(R.id.tv_content,item.description)
            // Tapping a row opens ExpertDetailActivity for that expert's id.
            helper.itemView.setOnClickListener {
                val i = Intent(context,ExpertDetailActivity::class.java)
                i.putExtra("id",item.expertId)
                context.startActivity(i)
            }
            // Fills at most three label slots in order; any extra labels are ignored, and unused
            // slots keep their prior state. With two labels, slots 1 and 2 are shown and slot 3 is
            // left as it was.
            val labels = item.labelList
            if (labels != null && labels.size > 0){
                helper.setVisible(R.id.tv_label1,true)
                helper.setText(R.id.tv_label1,labels[0].labelName)
                if (labels.size > 1){
                    helper.setVisible(R.id.tv_label2,true)
                    helper.setText(R.id.tv_label2,labels[1].labelName)
                    if (labels.size > 2){
                        helper.setVisible(R.id.tv_label3,true)
                        helper.setText(R.id.tv_label3,labels[2].labelName)
                    }
                }
            }
            // States 3, 4, 6 and 7 show a fixed confirmed text; state 2 turns the label into a
            // bordered confirm-and-pay button; any other state leaves tv_state as laid out.
            if (currentState == 3 || currentState == 4 || currentState == 6 || currentState == 7){
                helper.setText(R.id.tv_state,"已确认")
            }else if (currentState == 2){
                // state == 2 时需要确认专家并付款
                val stateView = helper.getView<TextView>(R.id.tv_state)
                stateView.text = "确认并付款"
                stateView.setBackgroundResource(R.drawable.shape_border)
                stateView.setOnClickListener {
                    // Confirms this particular expert for the order on the server, and opens
                    // payment only if that call reports success.
                    HttpUtil.getInstance().confirmQuestionOrder(order.expertQuestionOrderId,item.expertId){
                        if (it){
                            payImmediately()
                        }
                    }
                }
            }
        }
    }

    /**
     * Opens ConfirmOrderActivity to pay an existing order (is_new_order false) using request code
     * 0, which onActivityResult matches.
     */
    private fun payImmediately() {
        val i = Intent(this,ConfirmOrderActivity::class.java)
        i.putExtra("order_id", order.expertQuestionOrderId)
        i.putExtra("order_type", 2)
        i.putExtra("title",order.questionTitle)
        i.putExtra("price",order.orderPrice)
        i.putExtra("is_new_order",false)
        startActivityForResult(i,0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 0 triggers this reload; any other result leaves the shown
        // data unchanged.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK){
            loadData(currentState)
        }
    }
}
