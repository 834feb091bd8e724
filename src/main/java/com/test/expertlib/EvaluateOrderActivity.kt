/*
 * Collects a star rating and a text review for an order and submits them through HttpUtil. The
 * screen closes only once the callback reports success. The id and order_type extras decide which
 * order is rated and which endpoint receives the rating.
 */
package com.test.expertlib

import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils

class EvaluateOrderActivity : BaseActivity() {
    /**
     * Number of filled stars, from 1 to 5. It starts at 1 and cannot drop below 1 because the
     * first star gets no click listener.
     */
    var evaluteValue = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evaluate_order)
        findViewById<TextView>(R.id.tv_tile).text = "立即评价"
        val id = intent.getLongExtra("id", 0)
        val orderType = intent.getIntExtra("order_type", 0)
        HttpUtil.log("id is:$id")
        val imageViews = ArrayList<ImageView>()
        imageViews.add(findViewById(R.id.iv_start1))
        imageViews.add(findViewById(R.id.iv_start2))
        imageViews.add(findViewById(R.id.iv_start3))
        imageViews.add(findViewById(R.id.iv_start4))
        imageViews.add(findViewById(R.id.iv_start5))
        imageViews.forEachIndexed { index, imageView ->
            if (index>0) {
                imageView.setOnClickListener {
                    // If the current value exceeds the tapped index, the rating becomes that index
                    // and the tapped star stays empty; otherwise it becomes index+1, filling
                    // through the tapped star. With value 3, tapping index 2 gives 2 and tapping
                    // index 4 gives 5.
                    if (evaluteValue > index) {
                        evaluteValue = index
                    }else evaluteValue = index+1
                    HttpUtil.log("click: $index, value:$evaluteValue")
                    imageViews.forEachIndexed { index, imageView ->
                        if (index < evaluteValue) {
                            imageView.setImageDrawable(resources.getDrawable(R.drawable.icon_star))
                        }else imageView.setImageDrawable(resources.getDrawable(R.drawable.icon_star_x))
                    }
                }
            }
        }
        findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            val content = findViewById<EditText>(R.id.et_content).text.toString().trim()
            if (orderType == 0) {
                HttpUtil.getInstance().commentOrder(id, evaluteValue, content) {
                    if (it) {
                        ToastUtils.showShort("评价成功")
                        finish()
                    }
                }
            }else HttpUtil.getInstance().commentQuestionOrder(id, evaluteValue, content) {
                if (it) {
                    ToastUtils.showShort("评价成功")
                    finish()
                }
            }
        }
    }
}
