/*
 * Shows the user's reservation records fetched through HttpUtil and opens
 * ReservationDetailActivity with the tapped record's consultOrderId. Every load builds a new
 * QuickAdapter, gives it the fetched list and swaps it into the RecyclerView. onCreate triggers
 * the first load, and onResume reloads on every later resume, so returning from the detail screen
 * refreshes the list. Each row's state label is colored by its flow value, and the row's original
 * text colors are kept in a view tag so that they can be restored.
 */
package com.test.expertlib

import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlinx.android.synthetic.main.activity_order_record.*

class ReservationRecordActivity : BaseActivity() {
    // Replaced by each load; the click listener reads it by position, so it has to be the same
    // list the adapter was given.
    var datas = ArrayList<ReservationRecord>()
    // Stays true until the first onResume, which runs right after onCreate has already started a
    // load.
    var initLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_record)
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }

        })
        tv_tile.text = "预约记录"
        recycler_view.layoutManager = LinearLayoutManager(this)
        loadData()
    }

    override fun onResume() {
        super.onResume()
        // onCreate already loaded the list, so only reload on later resumes
        if (initLoad){
            initLoad = false
        }else{
            loadData()
        }
    }
    inner class QuickAdapter : BaseQuickAdapter<ReservationRecord, BaseViewHolder>(R.layout.item_reservation) {
        override fun convert(helper: BaseViewHolder, item: ReservationRecord) {
            val avatarView = helper.getView<ImageView>(R.id.iv_avatar)
            ImageLoadUtil.glideWithConner(this@ReservationRecordActivity, item.avatarUrl, avatarView, 20)
            helper.setText(R.id.tv_name, item.nickname)
            helper.setText(R.id.tv_title, item.topicTitle)
            helper.setText(R.id.tv_date, item.createDate)
            helper.setText(R.id.tv_price, item.orderPrice.toString() + "元")
            val flowEnumValue = item.consultOrderFlowEnum
            val flowEnumStr = item.consultOrderFlowEnumString
            val stateView = helper.getView<TextView>(R.id.tv_state)
            // On the first bind of a recycled row, the layout's own colors are stored under the
            // tv_state key, so the else branch below can undo a color set by an earlier bind.
            if (stateView.getTag(R.id.tv_state) == null) stateView.setTag(R.id.tv_state, stateView.textColors)
            // Only flow values 2, 3, 4 and 6 set a text color: 2 is yellow, 3 and 6 are green, 4
            // is red. Any other value gets the layout's default color.
            if (flowEnumValue == 2) {
                stateView.setTextColor(Color.parseColor("#fecf53"))
            } else if (flowEnumValue == 3 ||flowEnumValue == 6 ) {
                stateView.setTextColor(Color.parseColor("#8bcb7c"))
            } else if (flowEnumValue == 4 ){
                stateView.setTextColor(Color.RED)
            } else {
                stateView.setTextColor(stateView.getTag(R.id.tv_state) as ColorStateList)
            }
            stateView.text = flowEnumStr
        }

    }
    private fun loadData(){
        // The callback receives the fetched records and does all of the list setup, so nothing is
        // shown until it runs.
        HttpUtil.getInstance().reservationRecords(1, 50) {
            datas = it
            // A fresh adapter on each load means the old adapter and its data are simply dropped,
            // not updated.
            val adapter = QuickAdapter()
            adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(ada: BaseQuickAdapter<Any?, BaseViewHolder>, view: View, position: Int) {
                    // The position indexes datas, which is the same list passed to setNewData
                    // below, so the row and the record line up.
                    val record = datas[position]
                    val intent = Intent(this@ReservationRecordActivity, ReservationDetailActivity::class.java)
                    intent.putExtra("id", record.consultOrderId)
                    startActivity(intent)
                }

            })
            // keep the scroll position while the adapter is replaced
            val layoutState = recycler_view.layoutManager.onSaveInstanceState()
            adapter.setNewData(datas)
            recycler_view.adapter = adapter
            recycler_view.layoutManager.onRestoreInstanceState(layoutState)
            if (datas.size == 0) {
                // The adapter is bound first so it has a RecyclerView to inflate the empty layout
                // into. This branch runs only when the fetched list has no records.
                adapter.bindToRecyclerView(recycler_view)
                adapter.setEmptyView(R.layout.item_no_data)
                val tvInfo = adapter.emptyView.findViewById<TextView>(R.id.tv_info)
                tvInfo.text = "暂无记录"
            }
        }
    }
}
