/*
 * Loads one topic by its id and shows its description and price. The reserve button opens
 * PublishQueryActivity with that topic's data. When that screen returns RESULT_OK, this one also
 * returns RESULT_OK and closes, passing the result back to its caller.
 */
package com.test.expertlib

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import kotlinx.android.synthetic.main.activity_subject_detail.*

class SubjectDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subject_detail)
        iv_back.setOnClickListener {
            finish()
        }
        tv_tile.text = "话题详情"
        // Arrives as a String extra and is parsed to Long, so callers must pass a numeric string.
        val id = intent.getStringExtra("id")
        loadData(id.toLong())


    }

    private fun loadData(id: Long) {
        HttpUtil.getInstance().subjectDetail(id) {
            tv_detail.text = it.description
            tv_price.text = "¥" + it.topicPrice
            // Attached only after the detail loads, so taps before then do nothing; topic_id is
            // sent as a Long.
            tv_reserve.setOnClickListener { _ ->
                val intent = Intent(this@SubjectDetailActivity, PublishQueryActivity::class.java)
                intent.putExtra("topic_id", id)
                intent.putExtra("topic_title", it.topicTitle)
                intent.putExtra("topic_price", it.topicPrice)
                startActivityForResult(intent, 0)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 matches the startActivityForResult call in loadData.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
