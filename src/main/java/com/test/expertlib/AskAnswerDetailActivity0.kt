/*
 * Shows one question-and-answer entry, chosen by the id in the launching intent. loadData requests
 * it through HttpUtil and fills the question, attachment images and expert reply views. The send
 * button posts the typed answer for the same id and, on success, calls loadData again.
 * boolReplyEnum decides, each time data arrives, whether the answer input or the reply block is
 * shown.
 */
package com.test.expertlib

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils

//用户查看互动问答的详情界面
class AskAnswerDetailActivity0: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ask_answer_detail)

        val tv_tile = findViewById<TextView>(R.id.tv_tile)
        tv_tile.text = "问答详情"

        // Falls back to 0 when the extra is absent; both loading and answering use this id.
        val id=intent.getLongExtra("id",0)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        loadData(id)

//发送回复按钮
        findViewById<TextView>(R.id.tv_send).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val answer = findViewById<EditText>(R.id.et_content).text.toString().trim()
                if (answer.isEmpty()){
                    ToastUtils.showShort("请输入回答的内容")
                    return
                }
                // The input is cleared and the keyboard hidden before the request is sent, so the
                // typed text is not kept if the request fails.
                findViewById<EditText>(R.id.et_content).setText("")

                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.et_content).windowToken, 0)     //隐藏键盘


                HttpUtil.getInstance().answerQuestion(id,answer,{
                    ToastUtils.showShort("回答成功")
                    // Reloading after success runs the visibility rules in loadData again on the
                    // updated entry.
                    loadData(id)
                })

            }

        })
    }


    internal fun loadData(id:Long){
        HttpUtil.getInstance().askAnswerDetail(
            id,
            {response->
                //设置提出的问题和回答的内容，隐藏回答的状态
                findViewById<TextView>(R.id.tv_question).text = response.questionContent
                val ivPhotoes = findViewById(R.id.iv_photoes) as ImagesView
                ivPhotoes.loadPhotoes(this, response.attachmentUrlJson)

                // Expert details are filled only when the response names an expert; otherwise
                // these views are left as they were.
                if (response.expertRealName!=null) {
                    // A value of 1 shows the answer input and hides the reply block; any other
                    // value does the reverse, and INVISIBLE keeps their space in the layout.
                    if (response.boolReplyEnum==1){
                        findViewById<LinearLayout>(R.id.ll_send_answer).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.ll_answer).visibility = View.INVISIBLE
                    }else{
                        findViewById<LinearLayout>(R.id.ll_send_answer).visibility = View.INVISIBLE
                        findViewById<LinearLayout>(R.id.ll_answer).visibility = View.VISIBLE
                    }


                    findViewById<TextView>(R.id.tv_state).visibility = View.INVISIBLE
                    findViewById<TextView>(R.id.tv_name).text = response.expertRealName
                    findViewById<TextView>(R.id.tv_content).text = "答：\n${response.replyContent}"
                    findViewById<TextView>(R.id.tv_job_title).text = response.jobTitle

                    val url = response.avatarUrl
                    val imageView = findViewById<ImageView>(R.id.iv_avatar)
                    ImageLoadUtil.glideWithConner(this, url,imageView, 20)
                }

                // Shows the input area for value 1 even when no expert is named.
                if(response.boolReplyEnum==1){
                    findViewById<LinearLayout>(R.id.ll_send_answer).visibility = View.VISIBLE
                }


            }

        )
    }
}
