/*
 * Shows one question with its first page of comments in a single list, and lets a logged-in user
 * post a comment or like and follow the question. onCreate reads the question id from the intent
 * and starts two HttpUtil requests whose callbacks fill the shared datas list that the inner
 * adapter renders. The question goes in as a type 0 entry at the front, and each comment as a type
 * 1 entry after it. A successful post calls reloadComments, and the question row's comment icon
 * calls startCommentEditing to open the input.
 */
package com.test.expertlib

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import kotlinx.android.synthetic.main.activity_question_detail.*

class QuestionDetailActivity : BaseActivity() {
    // type 0 holds the question itself, type 1 a comment
    class Model(val type:Int, val content:Any){

    }

    // Backing list shared with the adapter; changes reach the screen only after a
    // notifyDataSetChanged call.
    private val datas : ArrayList<Model> = arrayListOf()
    private val adapter = MultiDelegateAdapter(datas, this)
    // Question id taken from the "id" extra, 0 when absent; every request here and the like and
    // follow handlers in the adapter use it.
    var id = 0L




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_question_detail)

        iv_back.setOnClickListener { finish() }
        tv_tile.setText("问题详情")
        id = intent.getLongExtra("id",0)

        recycler_view.layoutManager = LinearLayoutManager(this)
        adapter.setUpFetchEnable(false)
        recycler_view.adapter = adapter

        tv_publish.setOnClickListener {
            // When checkLogin returns false the click ends and nothing is sent.
            if(!HttpUtil.getInstance().checkLogin()){
                return@setOnClickListener
            }
            val content = et_content.text.toString().trim()
            // Input made only of whitespace trims to empty and is refused with a toast.
            if(content.length == 0){
                ToastUtils.showShort("请输入评论内容")
                return@setOnClickListener
            }
            // The callback receives whether the post succeeded; only success triggers a reload of
            // the comments.
            HttpUtil.getInstance().commentQuestion(id, content){
                if(it){
                    reloadComments()
                }
            }
            // Clearing the input and hiding the keyboard happen right away, whatever the post's
            // result turns out to be.
            et_content.setText("")
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE);
            (imm as InputMethodManager).hideSoftInputFromWindow(et_content.windowToken, 0);
        }

        HttpUtil.getInstance().questionDetail(id){
            // Inserting at index 0 keeps the question ahead of any comments, even if the comment
            // callback ran first.
            datas.add(0, Model(0, it))
            adapter.notifyDataSetChanged()
        }
        // Requests page 1 with 10 comments per page and appends each one after the question.
        HttpUtil.getInstance().questionCommentList(1,10, id){
            for(comment in it){
                datas.add(Model(1, comment))
            }
            adapter.notifyDataSetChanged()
        }
    }

    // Clears the input, makes it focusable and focused, then asks the input method to show the
    // keyboard for it.
    fun startCommentEditing(){
        et_content.setText("")
        et_content.setFocusableInTouchMode(true)
        et_content.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE);
        (imm as InputMethodManager).showSoftInput(et_content, InputMethodManager.SHOW_IMPLICIT);
    }

    fun reloadComments(){
        // keep only the question entry at position 0
        while(datas.size > 1){
            // Removing from the tail leaves entry 0 in place. Page 1 with 10 comments is then
            // fetched again and appended.
            datas.removeAt(datas.size -1)
        }
        HttpUtil.getInstance().questionCommentList(1,10, id){
            for(comment in it){
                datas.add(Model(1, comment))
            }
            adapter.notifyDataSetChanged()
        }
    }

    // Inner class, so convert can reach the activity's id and startCommentEditing. convert uses
    // this@QuestionDetailActivity rather than the activity parameter.
    inner class MultiDelegateAdapter(datas: MutableList<QuestionDetailActivity.Model>?, val activity: Activity?):
            BaseQuickAdapter<QuestionDetailActivity.Model, BaseViewHolder>(datas) {

        init {
            multiTypeDelegate = object : MultiTypeDelegate<Model>() {
                override fun getItemType(t: Model?): Int {
                    // A null item maps to type 0, the question layout.
                    return if ( t == null) {
                        0
                    } else {
                        t.type
                    }
                }
            }

            // Type 0 uses the question layout and type 1 the comment layout; Model.type must be
            // one of these.
            multiTypeDelegate.registerItemType(0, R.layout.item_question_detail)
            multiTypeDelegate.registerItemType(1, R.layout.item_comment)

        }
        override fun convert(helper: BaseViewHolder, item: QuestionDetailActivity.Model) {
            val type = item.type
            when(type){
                0 -> {
                    // Type 0 content must be a QuestionDetailInfo, or this cast throws
                    // ClassCastException.
                    val info = item.content as QuestionDetailInfo
                    ImageLoadUtil.glideWithConner(this@QuestionDetailActivity, info.avatarUrl, helper.getView(R.id.iv_avatar), 20)
                    helper.setText(R.id.tv_name, info.realName)
                    helper.setText(R.id.tv_title, info.questionTitle)
                    helper.setText(R.id.tv_content, info.questionContent)
                    helper.setText(R.id.tv_date, info.createDate)
                    // counts below 10 are padded with a leading space
                    helper.setText(R.id.tv_comment, if(info.replyNumber < 10) " ${Math.abs(info.replyNumber)}" else info.replyNumber.toString())
                    // For example, 7 shows as " 7" and 12 as "12". A negative count is also below
                    // 10, so -3 shows as " 3".
                    helper.setText(R.id.tv_like, if(info.likeNumber < 10) " ${Math.abs(info.likeNumber)}" else info.likeNumber.toString())
                    val iv_favorite = helper.getView<ImageView>(R.id.iv_favorite)
                    // A boolFollowEnum of 1 counts as followed and sets the icon's active state.
                    QuestionListActivity.setIconState(iv_favorite, QuestionListActivity.FAVORITE, info.boolFollowEnum == 1)
                    iv_favorite.setOnClickListener {
                        if(!HttpUtil.getInstance().checkLogin()) return@setOnClickListener
                        // A value of 1 unfollows and, on success, stores 2. Any other value
                        // follows and stores 1. EventMessage.reload is posted after each success.
                        if (info.boolFollowEnum == 1) {
                            QuestionListActivity.favoriteQuestion(id, false, iv_favorite){
                                if(it){
                                    info.boolFollowEnum = 2
                                    EventBusUtil.post(EventMessage.reload)
                                }
                            }
                        } else {
                            QuestionListActivity.favoriteQuestion(id, true, iv_favorite ){
                                if(it){
                                    info.boolFollowEnum = 1
                                    EventBusUtil.post(EventMessage.reload)
                                }
                            }
                        }
                    }
                    val iv_like = helper.getView<ImageView>(R.id.iv_like)
                    QuestionListActivity.setIconState(iv_like, QuestionListActivity.LIKE, info.boolLikeEnum == 1)
                    iv_like.setOnClickListener {
                        if(!HttpUtil.getInstance().checkLogin()) return@setOnClickListener
                        // Same toggle for likes, which also moves likeNumber by one. The new count
                        // is stored on info only and shows the next time this row is bound.
                        if (info.boolLikeEnum == 1) {
                            QuestionListActivity.likeQuestion(id,false , iv_like){
                                if(it){
                                    info.boolLikeEnum = 2
                                    info.likeNumber -= 1
                                    EventBusUtil.post(EventMessage.reload)
                                }
                            }
                        } else {
                            QuestionListActivity.likeQuestion(id,true , iv_like){
                                if(it){
                                    info.boolLikeEnum = 1
                                    info.likeNumber += 1
                                    EventBusUtil.post(EventMessage.reload)
                                }
                            }

                        }
                    }

                    val iv_comment = helper.getView<ImageView>(R.id.iv_comment)
                    iv_comment.setOnClickListener {
                        // Opens the comment input only for a logged-in user.
                        if(HttpUtil.getInstance().checkLogin()){
                            startCommentEditing()
                        }
                    }

                    val iv_photoes = helper.getView<ImagesView>(R.id.iv_photoes)
                    // Loads the question's attachment images from attachmentUrlJson into the
                    // ImagesView.
                    iv_photoes.loadPhotoes(this@QuestionDetailActivity, info.attachmentUrlJson, false, false)
                }
                1 -> {
                    // Comment rows show only the avatar, name, reply text and date; they have no
                    // click handlers.
                    val info = item.content as QuestionCommentInfo
                    ImageLoadUtil.glideWithConner(this@QuestionDetailActivity, info.avatarUrl, helper.getView(R.id.iv_avatar), 20)
                    helper.setText(R.id.tv_name, info.realName)
                    helper.setText(R.id.tv_content, info.replyContent)
                    helper.setText(R.id.tv_date, info.createDate)
                }
            }


        }

    }

}
