/*
 * Shows one paid question and its conversation thread in a list. It lets the asker add follow-up
 * text or images while question allowances remain. The data flows from HttpUtil.askAnswerDetail
 * into the shared datas list, which MultiDelegateAdapter renders with a header row at index 0 and
 * one chat row per reply. loadData builds the list once from onCreate. After that, refresh appends
 * only the replies not yet shown; it runs from a 12-second Handler poll between onStart and onStop
 * and after each successful send. Unsent draft text is kept per order id in a companion map, so it
 * survives leaving and reopening the screen.
 */
package com.test.expertlib

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.wildma.pictureselector.PictureBean
import com.wildma.pictureselector.PictureSelector
import kotlinx.android.synthetic.main.activity_query_detail.*
import java.io.File

open class UserAskAnswerDetailActivity : BaseActivity() {

    /**
     * Backing list shared with the adapter by reference: index 0 is always the QueryDetailInfo
     * header (type 2) and every later entry is one reply, so code that edits it must call a notify
     * method afterwards.
     */
    protected val datas: MutableList<Model> = ArrayList()
    protected lateinit var adapter: MultiDelegateAdapter

    /**
     * Gates the polling loop: set in onStart and cleared in onStop, so a pending checkNewMessage
     * stops rescheduling itself once the screen is stopped.
     */
    var isActive = false
    /**
     * Highest reply count seen so far; scrollToBottom compares against it to decide whether new
     * replies arrived.
     */
    var messageNum = 0
    var orderId: Long = 0
    /**
     * True until the first scrollToBottom call, which always scrolls to the last row regardless of
     * messageNum.
     */
    var initLoad = true
    var expertRealName: String = ""
    var jobTitle: String = ""
    /**
     * The initializer is replaced in onCreate by the intent extra, which defaults to 0 when
     * absent.
     */
    var remainAskNumber: Int = 3

    companion object {
        /**
         * Process-wide draft store keyed by order id, outliving any one activity instance; an
         * order seen for the first time gets an empty string entry.
         */
        var queryMap: HashMap<Long, String> = HashMap()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_query_detail)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        iv_back.setOnClickListener { finish() }
        tv_tile.text = "问答详情"
        // A missing "id" extra yields 0, which is then sent to the server as the order id.
        orderId = intent.getLongExtra("id", 0)
        expertRealName = intent.getStringExtra("expertRealName") ?: ""
        jobTitle = intent.getStringExtra("jobTitle") ?: ""
        remainAskNumber = intent.getIntExtra("remainAskNumber", 0)
        val layoutManager = LinearLayoutManager(this)
        recycler_view.layoutManager = layoutManager
        // createAdapter must run before the next line because adapter is lateinit; subclasses
        // override it to supply their own adapter.
        createAdapter()
        adapter.setUpFetchEnable(false)
        adapter.setNewData(datas)
        recycler_view.adapter = adapter
        // Request code 21 here must match the check in onActivityResult, where the chosen picture
        // is uploaded.
        iv_select.setOnClickListener { PictureSelector.create(this, 21).selectPicture(false, 200, 200, 1, 1); }

        tv_send.setOnClickListener {
            // The input is cleared and the keyboard hidden before the request is made, so a
            // rejected send loses the typed text.
            val content = et_content.text.toString().trim()
            et_content.setText("")
            val imm = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(et_content.windowToken, 0)
            sendContent(orderId, content)
        }

        // Kept invisible but still taking layout space until loadData learns from boolReplyEnum
        // whether replying is allowed.
        ll_answer.visibility = View.INVISIBLE
        loadData(orderId)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 21 && data != null) {
            val bean: PictureBean = data.getParcelableExtra(PictureSelector.PICTURE_RESULT)
            if (bean != null) {
                uploadFile(bean.path)
            }
        }
    }

    /**
     * Uploads the picked image first, then sends the returned URL as a type-2 follow-up; on
     * failure only a toast is shown.
     */
    private fun uploadFile(filePath: String) {
        val file = File(filePath)
        // Logs size in megabytes: for example 2,097,152 bytes / 1024 / 1024 gives 2.0MB.
        HttpUtil.log("file size is:${(file.length() / 1024f / 1024f)}MB")
        HttpUtil.getInstance().uploadFile(file) { succeed, url ->
            if (succeed) {
                ToastUtils.showShort("图片发送中...")
                sendContent(orderId, url, false)
            } else ToastUtils.showShort("发送图片出错，请重试")
        }
    }

    override fun onStart() {
        super.onStart()
        isActive = true
        // Starts the polling chain; the first refresh happens 12 seconds after the screen becomes
        // visible.
        handler.postDelayed({ checkNewMessage() }, DURATION)
    }

    val handler: Handler = Handler()
    /**
     * Poll interval in milliseconds (12 seconds), used both for the first post and for each
     * reschedule.
     */
    val DURATION = 12000L

    /**
     * Refreshes and reposts itself while isActive is true; once onStop clears the flag, the next
     * tick ends the chain.
     */
    private fun checkNewMessage() {
        if (isActive) {
            refresh()
            handler.postDelayed({ checkNewMessage() }, DURATION)
        }
    }

    override fun onStop() {
        isActive = false
        super.onStop()
    }

    /**
     * Hook for subclasses; whatever it assigns is what onCreate attaches to the RecyclerView.
     */
    open fun createAdapter() {
        adapter = MultiDelegateAdapter(datas, this)
    }

    /**
     * Only empty text is rejected; an image URL (isText false) is sent even if empty.
     */
    open fun sendContent(orderId: Long, content: String, isText: Boolean = true) {
        if (content.length == 0 && isText) {
            ToastUtils.showShort("请输入问题的内容")
            return
        }
        // Server content type: 1 for text, 2 for an uploaded file URL, matching contentTypeEnum 1
        // = text in the adapter.
        val type: Int = if (isText) 1 else 2
        HttpUtil.getInstance().supplementQuestion(orderId, content, type) {
            ToastUtils.showShort("发送成功")
            // The local allowance counter drops on each successful send, and refresh(true) then
            // redraws the header row with the server's count when one is given.
            remainAskNumber--
            refresh(true)
        }
    }

    /**
     * Scrolls only on the first call or when the reply count grew: with messageNum 3, a count of 5
     * scrolls and sets it to 5, and a second 5 does not scroll.
     */
    fun scrollToBottom(newMessageNum: Int) {
        var needScroll = false
        if (messageNum < newMessageNum) {
            messageNum = newMessageNum
            needScroll = true
        }
        if (initLoad) {
            initLoad = false
            recycler_view.scrollToPosition(datas.size - 1)
        } else if (needScroll) {
            recycler_view.scrollToPosition(datas.size - 1)
        }
    }

    private fun startQueryAgain(topicId: Long, topicTitle: String, topicPrice: Float) {
        val intent = Intent(this, PublishQueryActivity::class.java)
        intent.putExtra("topic_id", topicId)
        intent.putExtra("topic_title", topicTitle)
        intent.putExtra("topic_price", topicPrice)
        startActivityForResult(intent, 0)
    }

    /**
     * Rebuilds the whole list from the server: header first, then every reply in server order,
     * then restores the saved draft.
     */
    open fun loadData(id: Long) {
        HttpUtil.getInstance().askAnswerDetail(id) {
            datas.clear()
            // The server's remaining count wins; the intent value is used only when the response
            // lacks it.
            val remainAskNum = it.remainAskNumber ?: remainAskNumber
            et_content.hint = "剩余提问次数：${remainAskNum}"
            if (remainAskNum == 0) {
                hideSendButton()
            }
            if (it.boolReplyEnum == 1) {
                ll_answer.visibility = View.VISIBLE
            } else {
                ll_answer.visibility = View.INVISIBLE
            }
            // Header fields fall back to intent extras when the server omits the expert name or
            // job title.
            datas.add(Model(2, QueryDetailInfo(it.expertRealName ?: expertRealName, it.jobTitle
                    ?: jobTitle, it.questionTitle, it.questionContent, remainAskNum,
                    it.avatarUrl, it.attachmentUrlJson)))
            if (it.replyContentList != null) {
                for (item in it.replyContentList) {
                    // Reply user type 1 renders on the right (layout type 1); every other user
                    // type renders on the left (type 0).
                    val isLeft = item.replyUserTypeEnum != 1
                    val type: Int = if (isLeft) {
                        0
                    } else {
                        1
                    }
                    datas.add(Model(type, item))
                }
                adapter.notifyDataSetChanged()
                scrollToBottom(it.replyContentList.size)
            } else {
                adapter.notifyDataSetChanged()
            }

            // Restoring the draft happens before the watcher is attached, so setText here does not
            // write back into the map.
            if (queryMap.containsKey(orderId))
                et_content.setText(queryMap[orderId])
            else queryMap[orderId] = ""

            et_content.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Every keystroke overwrites this order's draft, so the map always holds the
                    // current input text.
                    queryMap[orderId] = s.toString()
                }
            })
        }
    }

    /**
     * GONE instead of INVISIBLE, so the input bar also gives up its layout space.
     */
    fun hideSendButton() {
        ll_answer.visibility = View.GONE
    }

    /**
     * Incremental update: it never removes rows; it only appends replies beyond those already
     * shown and, when addNewItem is set, updates the header's remaining count.
     */
    open fun refresh(addNewItem: Boolean = false) {
        HttpUtil.getInstance().askAnswerDetail(orderId) {
            // The hint uses the local counter, which sendContent decrements, not the server value.
            et_content.hint = "剩余提问次数：${remainAskNumber}"
            if (remainAskNumber == 0) {
                hideSendButton()
            }
            val replyContentList = it.replyContentList
            if (addNewItem) {
                // Relies on index 0 being the header built by loadData; the cast fails if the list
                // has been changed so that another model sits there.
                val model = datas[0].content as QueryDetailInfo
                model.remainAskNum = it.remainAskNumber ?: remainAskNumber
                adapter.notifyItemChanged(0)
            }
            if (replyContentList != null && datas.isNotEmpty()) {
                val start = datas.size
                val shownReplyCount = datas.size - 1
                // datas[0] is always the header, so datas.size - 1 is the number of replies
                // already shown. Only replies the server returns beyond that count are appended.
                // Example: header plus 3 replies gives size 4 and shownReplyCount 3; with 5 replies
                // on the server, indices 3..4 are added.
                if (datas.size - 1 < replyContentList.size) {
                    val lastReplyIndex = replyContentList.size - 1
                    if (shownReplyCount <= lastReplyIndex) {
                        for (index in shownReplyCount..lastReplyIndex) {
                            val item = replyContentList[index]
                            val isLeft = item.replyUserTypeEnum != 1
                            val type: Int = if (isLeft) {
                                0
                            } else {
                                1
                            }
                            datas.add(Model(type, item))
                        }
                    }
                    adapter.notifyItemRangeInserted(start, datas.size - start)
                    scrollToBottom(replyContentList.size)
                }
            }
        }
    }

    /**
     * type selects the layout registered in MultiDelegateAdapter (0 left reply, 1 right reply, 2
     * header); content must be QueryDetailInfo for type 2 and QuestionOrderReplyInfo otherwise.
     */
    class Model(val type: Int, val content: Any)

    /**
     * Binds the header and the reply rows; rows of types 0 and 1 share the same view ids, so a
     * single branch fills both layouts.
     */
    open class MultiDelegateAdapter(datas: MutableList<Model>, val context: Context) : BaseQuickAdapter<Model, BaseViewHolder>(datas) {
        override fun convert(helper: BaseViewHolder, item: Model) {
            if (item.type == 2) {
                val model = item.content as QueryDetailInfo
                helper.setText(R.id.tv_name, model.realName)
                helper.setText(R.id.tv_job_title, model.jobTitle)
                helper.setText(R.id.tv_title, model.topicTitle)
                helper.setText(R.id.tv_content, model.questionContent)
                helper.setText(R.id.tv_remain_num, "剩余次数：" + model.remainAskNum)

                // Grey text marks the count only when no questions remain.
                if (model.remainAskNum == 0) helper.setTextColor(R.id.tv_remain_num, Color.parseColor("#9f9f9f"))
                val imageView = helper.getView<ImageView>(R.id.iv_avatar)
                ImageLoadUtil.glideWithConner(context, model.avatarUrl, imageView, 20)
                val imagesView = helper.getView<ImagesView>(R.id.iv_photoes)
                imagesView.loadPhotoes(context, model.attachmentUrlJson)
            } else {
                val model = item.content as QuestionOrderReplyInfo
                helper.setText(R.id.tv_name, model.username)
                helper.setText(R.id.tv_time, model.createDate)
                val imageView = helper.getView<ImageView>(R.id.iv_avatar)
                ImageLoadUtil.glideWithConner(context, model.avatarUrl, imageView, 20)
                // Content type 1 is plain text; any other value treats replyContent as a file URL
                // and shows the image view instead.
                if (model.contentTypeEnum == 1) {
                    helper.setText(R.id.tv_content, model.replyContent)
                    helper.getView<TextView>(R.id.tv_content).visibility = View.VISIBLE
                    helper.getView<ImageView>(R.id.iv_content).visibility = View.GONE
                } else run {
                    helper.getView<TextView>(R.id.tv_content).visibility = View.GONE
                    val imageView = helper.getView<ImageView>(R.id.iv_content)
                    imageView.visibility = View.VISIBLE
                    val filePath = model.replyContent
                    // Matching is by substring, so a URL containing ".jpg" anywhere, for example
                    // before a query string, is loaded as an image.
                    if (filePath.contains(".png") || filePath.contains(".jpg") || filePath.contains(".jpeg") || filePath.contains(".bmp")) {
                        ImageLoadUtil.glideWithConner(context, filePath, imageView, 20)
                        imageView.setOnClickListener { ImagesView.showImage(context, imageView, filePath) }
                    } else {
                        // Non-image attachments are opened by an external viewer
                        ImageLoadUtil.glideWithConner(context, R.drawable.attachment, imageView, 20)
                        imageView.setOnClickListener {
                            try {
                                val uri = Uri.parse(filePath)
                                val intent = Intent()
                                intent.action = Intent.ACTION_VIEW
                                intent.data = uri
                                context.startActivity(intent)
                            } catch (ex: Exception) {
                                ExpertFragment.log(ex.toString())
                            }
                        }
                    }
                }
            }
        }

        init {
            // Maps each row to its Model.type; a null item falls back to 0, the left chat layout.
            multiTypeDelegate = object : MultiTypeDelegate<Model>() {
                override fun getItemType(t: Model?): Int {
                    return if (t == null) {
                        0
                    } else
                        t.type
                }
            }

            // These ids must match the values loadData and refresh put in Model.type, or rows get
            // no registered layout.
            multiTypeDelegate.apply {
                registerItemType(0, R.layout.item_chat_left)
                registerItemType(1, R.layout.item_chat_right)
                registerItemType(2, R.layout.item_query_detail)
            }
        }
    }
}
