/*
 * Shows one question-and-answer record. It reads a Long "id" extra and requests the record through
 * HttpUtil, then fills the question text and photos from the callback. The expert's answer block
 * is made visible and filled only when boolReplyEnum is not 1 and expertRealName is non-null.
 */
package com.test.expertlib

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

class UserAskAnswerDetailActivity0: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_ask_answer_detail)
        val title = findViewById<TextView>(R.id.tv_tile)
        title.text="问答详情"
        // A missing extra yields 0, and that 0 is still passed to loadData.
        val id = intent.getLongExtra("id", 0)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
        loadData(id)
    }
    private fun loadData(id: Long) {
        // Views are looked up only once the response arrives. The early return leaves
        // ll_new_answer untouched, so it keeps whatever visibility the layout gives it.
        HttpUtil.getInstance().askAnswerDetail(id, callback = {

            val question = findViewById<TextView>(R.id.tv_question)
            question.text = it.questionContent

            val photoes = findViewById<ImagesView>(R.id.iv_photoes)
            photoes.loadPhotoes(this, it.attachmentUrlJson)

            if(it.boolReplyEnum==1||it.expertRealName==null) return@askAnswerDetail

            val layout = findViewById<LinearLayout>(R.id.ll_new_answer)
            layout.visibility = View.VISIBLE
            val name = findViewById<TextView>(R.id.tv_name)
            name.text = it.expertRealName

            val content = findViewById<TextView>(R.id.tv_content)
            content.text = it.replyContent

            val jobTitle = findViewById<TextView>(R.id.tv_job_title)
            jobTitle.text = it.jobTitle

            val date = findViewById<TextView>(R.id.tv_date)
            date.text = it.replyDate

            val avatar = findViewById<ImageView>(R.id.iv_avatar)
            ImageLoadUtil.glideWithConner(this, it.avatarUrl, avatar, 20)

        })
    }
}
