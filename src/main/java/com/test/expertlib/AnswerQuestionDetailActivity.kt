/*
 * Shows one question chosen by the id extra and lets the user grab it when the server allows.
 * loadData fetches the details, fills in the avatar, name, content, date and attachments, and
 * styles the submit button from boolReplyEnum and grabTypeEnum. Only the grabbable case gets a
 * click handler, which requests pickup and closes the screen once it succeeds.
 */
package com.test.expertlib

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils

class AnswerQuestionDetailActivity : BaseActivity() {
	var id = 0L
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_answer_question_detail)
		findViewById<ImageView>(R.id.iv_back).setOnClickListener { finish() }
		findViewById<TextView>(R.id.tv_tile).text = "问题详情"
		// A missing extra yields 0, which is still sent to the server.
		id = intent.getLongExtra("id", 0)
		loadData(id)
	}

	private fun loadData(orderId: Long) {
		HttpUtil.getInstance().answerQuestionDetail(orderId) {
			ImageLoadUtil.glideWithConner(this,  it.thirdApiAvatarUrl, findViewById(R.id.iv_avatar), 20)
			findViewById<TextView>(R.id.tv_name).text = it.thirdApiNickName
			findViewById<TextView>(R.id.tv_content).text = it.questionContent
			findViewById<TextView>(R.id.tv_date).text = it.createDate
			if (it.boolReplyEnum ==1 ){
//				可抢
				findViewById<TextView>(R.id.tv_submit).setOnClickListener {
					HttpUtil.getInstance().pickupQuestionOrder(orderId){
						if (it){
							ToastUtils.showShort("抢单成功")
							finish()
						}
					}
				}
			}else{
				findViewById<TextView>(R.id.tv_submit).setBackgroundDrawable(resources.getDrawable(R.drawable.shape_gray_button))
				// When the question is not grabbable, grabTypeEnum 2 keeps the gray button, 1
				// swaps in yellow, and any other value stays gray.
				if (it.grabTypeEnum ==2){
					findViewById<TextView>(R.id.tv_submit).text = "未中单"
				}else if (it.grabTypeEnum ==1){
					findViewById<TextView>(R.id.tv_submit).text = "已抢"
					findViewById<TextView>(R.id.tv_submit).setBackgroundDrawable(resources.getDrawable(R.drawable.shape_yellow_button))
				}else{
					findViewById<TextView>(R.id.tv_submit).text = "不可抢答"
				}
			}
			findViewById<TextView>(R.id.tv_submit).visibility = View.VISIBLE
			findViewById<ImagesView>(R.id.iv_photoes).loadPhotoes(this, it.attachmentUrlJson, false,false)
		}

	}
}
