/*
 * Shows one consultation order as a chat list and lets the user add text or picture replies to it.
 * loadData fetches the order detail and rebuilds datas: a header Model of type 2 comes first, then
 * each reply as type 1 (user) or type 0, and MultiDelegateAdapter picks the layout by that type.
 * While the activity is started, handler calls refresh every DURATION ms; refresh appends only
 * replies beyond those already shown and scrolls when the count grows. Sending goes through
 * sendContent and then refresh(true), which also updates the header's remaining count. The unsent
 * draft is cached in queryMap by orderId and restored on the next load.
 */
package com.test.expertlib

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.wildma.pictureselector.PictureBean
import com.wildma.pictureselector.PictureSelector

import java.io.File

open class QueryDetailActivity : BaseActivity() {


    //Activity消失后，为了使用户能快速返回该Activity，讲输入框的内容缓存起来。
    companion object {
        /**
         * Shared by every instance for the life of the process and keyed by orderId; loadData puts
         * "" for an unseen order and the TextWatcher overwrites it on each keystroke.
         */
        var queryMap = HashMap<Long, String>()
    }

    //布局适配器统一适配,type: 0:左边（专家），1：右边（用户），2：头部的问题信息
    open class MultiDelegateAdapter(datas: List<Model>, val context: Context) :
            BaseQuickAdapter<Model, BaseViewHolder>(datas) {

        init {
            this.multiTypeDelegate = object : MultiTypeDelegate<Model>() {
                // A null item falls back to type 0, the left layout.
                override fun getItemType(t: Model?): Int {
                    if (t == null) {
                        return 0
                    }
                    return t.type
                }
            }
            // These type numbers must match the Model.type values built in loadData and refresh;
            // any other type would have no layout registered.
            this.multiTypeDelegate.registerItemType(0, R.layout.item_chat_left)
            this.multiTypeDelegate.registerItemType(1, R.layout.item_chat_right)
            this.multiTypeDelegate.registerItemType(2, R.layout.item_query_detail)
        }

        override fun convert(helper: BaseViewHolder, item: Model) {
            if (item.type == 2) {
                // Type 2 items must carry QueryDetailInfo and all others QueryOrderReplyInfo, or
                // these casts throw ClassCastException.
                val content = item.content as QueryDetailInfo
                helper.setText(R.id.tv_name, content.realName)
                helper.setText(R.id.tv_job_title, content.jobTitle)
                helper.setText(R.id.tv_title, content.topicTitle)
                helper.setText(R.id.tv_content, content.questionContent)
                helper.setText(R.id.tv_remain_num, "剩余次数：${content.remainAskNum}")
                // The count is greyed only when it reaches zero.
                if (content.remainAskNum == 0) {
                    helper.setTextColor(R.id.tv_remain_num, Color.parseColor("#9f9f9f"))
                }
                val imageView: ImageView = helper.getView(R.id.iv_avatar)
                ImageLoadUtil.glideWithConner(context, content.avatarUrl, imageView, 20)
                val imagesView: ImagesView = helper.getView(R.id.iv_photoes)
                imagesView.loadPhotoes(context, content.attachmentUrlJson)
            } else {
                val content = item.content as QueryOrderReplyInfo

                helper.setText(R.id.tv_name, content.username)
                helper.setText(R.id.tv_time, content.createDate)

                val imageView: ImageView = helper.getView(R.id.iv_avatar)
                ImageLoadUtil.glideWithConner(context, content.avatarUrl, imageView, 20)

                // contentTypeEnum 1 is text; any other value treats replyContent as a picture URL
                // or file path, matching type 2 sent by sendContent.
                if (content.contentTypeEnum == 1) {
                    helper.setText(R.id.tv_content, content.replyContent)
                    // 复用的条目可能之前显示过图片，需恢复文字显示
                    helper.getView<TextView>(R.id.tv_content).visibility = View.VISIBLE
                    helper.getView<ImageView>(R.id.iv_content).visibility = View.GONE
                } else {
                    val textView: TextView = helper.getView(R.id.tv_content)
                    textView.visibility = View.GONE
                    val imageContent: ImageView = helper.getView(R.id.iv_content)
                    imageContent.visibility = View.VISIBLE

                    val path = content.replyContent

                    // A case-sensitive substring test anywhere in the path, so "a.PNG" takes the
                    // attachment branch.
                    if (path.contains(".png") || path.contains(".jpg") || path.contains(".jpeg") || path.contains(".bmp")) {
                        ImageLoadUtil.glideWithConner(context, path, imageContent, 20)
                        imageContent.setOnClickListener {
                            ImagesView.showImage(context, imageContent, path)
                        }
                    } else {
                        // Non-image content shows a generic attachment icon; a tap hands the URI
                        // to ACTION_VIEW and any exception, such as no app to open it, is logged.
                        ImageLoadUtil.glideWithConner(context, R.drawable.attachment, imageContent, 20)
                        imageContent.setOnClickListener {
                            try {
                                val intent = Intent()
                                val uri = Uri.parse(path)
                                intent.action = Intent.ACTION_VIEW
                                intent.data = uri

                                context.startActivity(intent)
                            } catch (e: Exception) {
                                ExpertFragment.log(e.toString())
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Assigned in createAdapter, which subclasses may override; it must be set before onCreate
     * attaches it to the RecyclerView.
     */
    protected lateinit var adapter: MultiDelegateAdapter
    /**
     * Once loaded, index 0 is the header and reply i sits at index i + 1; refresh relies on this
     * layout to find new replies.
     */
    protected val datas = mutableListOf<Model>()

    var orderId: Long = 0

    /**
     * Highest reply count seen so far; scrollToBottom scrolls only when a larger count arrives.
     */
    var messageNum = 0
    var isActive = false
    /**
     * Makes the first scrollToBottom call scroll unconditionally.
     */
    var initLoad = true


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_query_detail)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        findViewById<ImageView>(R.id.iv_back).setOnClickListener {
            finish()
        }

        val tvtitle: TextView = findViewById(R.id.tv_tile)
        tvtitle.text = "咨询详情"

        // Falls back to 0 if the extra is missing.
        orderId = intent.getLongExtra("id", 0)

        val linearLayoutManager = LinearLayoutManager(this)
        val recyclerView: RecyclerView = findViewById(R.id.recycler_view)

        createAdapter()
        recyclerView.layoutManager = linearLayoutManager

        adapter.setUpFetchEnable(false)
        // The adapter is given the same list instance, so later changes to datas show after a
        // notify call.
        adapter.setNewData(datas)
        recyclerView.adapter = adapter

        // Request code 21 is the one onActivityResult checks for the picked picture.
        findViewById<ImageView>(R.id.iv_select).setOnClickListener {
            PictureSelector
                    .create(this, 21)
                    .selectPicture(false, 200, 200, 1, 1)
        }

        findViewById<TextView>(R.id.tv_send).setOnClickListener {
            // The field is cleared before validation, so an empty message is rejected by
            // sendContent after the clear.
            val content = (findViewById<EditText>(R.id.et_content)).text.toString().trim()
            findViewById<EditText>(R.id.et_content).setText("")

            val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            //隐藏软键盘
            imm.hideSoftInputFromWindow(findViewById<EditText>(R.id.et_content).getWindowToken(), 0)

            sendContent(orderId, content)

        }

        loadData(orderId)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 21) {
            // data is null when the picker is cancelled, so nothing is uploaded.
            val pictureBean = data?.getParcelableExtra<PictureBean>(PictureSelector.PICTURE_RESULT)

            pictureBean?.let {
                //图片绝对路径
                uploadFile(it.path)
            }

        }
    }


    private fun uploadFile(path: String) {

        val file = File(path)

        // Bytes to megabytes, e.g. 1048576 bytes logs 1.0MB.
        HttpUtil.log("file size is:${file.length() / 1024f / 1024f}MB")

        // On success the uploaded URL is sent with isText false, so type 2 is used and the empty
        // check does not apply.
        HttpUtil.getInstance().uploadFile(file) { success: Boolean, url: String ->
            if (success) {
                ToastUtils.showShort("图片发送中...")
                sendContent(orderId, url, false)
            } else {
                ToastUtils.showShort("发送图片出错，请重试")
            }
        }
    }


    override fun onStart() {
        super.onStart()
        isActive = true

        // The first poll runs one DURATION after start; each checkNewMessage then schedules the
        // next.
        handler.postDelayed({
            checkNewMessage()
        }, DURATION)
    }

    private fun checkNewMessage() {
        // onStop clears isActive, so the next pending callback does nothing and the chain stops.
        if (isActive) {
            //检查是否有新的消息回复
            refresh()

            handler.postDelayed({
                checkNewMessage()
            }, DURATION)
        }
    }

    override fun onStop() {
        isActive = false
        super.onStop()
    }

    /**
     * Created during construction, so callbacks run on the thread that built the activity.
     */
    val handler = Handler()

    val DURATION = 2000L

    open fun createAdapter() {
        adapter = MultiDelegateAdapter(datas, this)
    }


    //发送消息，包括文字和图片
    open fun sendContent(orderId: Long, content: String, isText: Boolean = true) {
        // Only empty text is rejected; e.g. content "" with isText false is still sent.
        if (content.isEmpty() && isText) {
            ToastUtils.showShort("请输入咨询的内容")
            return
        }

        // 1 is text and 2 is picture, matching the contentTypeEnum check in convert.
        val type = if (isText) 1 else 2

        // The callback calls refresh(true) so the header count and the new reply both appear.
        HttpUtil.getInstance().supplementQuery(orderId, content, type) {
            ToastUtils.showShort("发送成功")
            refresh(true)
        }
    }


    /**
     * Scrolls to the last row when the reply count has grown or on the first call. E.g. messageNum
     * 3 and newMessageNum 5 stores 5 and scrolls; a second call with 5 does not scroll.
     */
    fun scrollToBottom(newMessageNum: Int) {

        var force = false

        if (messageNum < newMessageNum) {
            messageNum = newMessageNum
            force = true
        }

        if (initLoad) {
            initLoad = false
            (findViewById<RecyclerView>(R.id.recycler_view)).scrollToPosition(datas.size - 1)
        } else if (force) {
            (findViewById<RecyclerView>(R.id.recycler_view)).scrollToPosition(datas.size - 1)
        }
    }


    private fun startQueryAgain(topicId: Long, topicTitle: String, topicPrice: Float) {
        val intent = Intent(this, PublishQueryActivity::class.java)
        intent.putExtra("topic_id", topicId)
        intent.putExtra("topic_title", topicTitle)
        intent.putExtra("topic_price", topicPrice)
        startActivityForResult(intent, 0)
    }


    //从服务器端加载所有的聊天内容，包括左右两边的聊天，一同组成列表
    open fun loadData(id: Long) {
        //首先加载咨询问题的信息,数组第一个
        HttpUtil.getInstance().queryOrderDetail(id) {
            // Cleared inside the callback so the list is rebuilt from the server's full reply
            // list.
            datas.clear()

            findViewById<EditText>(R.id.et_content).hint = "剩余提问次数：${it.remainAskNumber}"

            if (it.remainAskNumber == 0) {
                hideSendButton(it)
            }

            val detailInfo = QueryDetailInfo(it.realName, it.jobTitle, it.topicTitle, it.questionContent, it.remainAskNumber,
                    it.avatarUrl, it.attachmentUrlJson)
            // The header is always added first, at index 0.
            datas.add(Model(2, detailInfo))

            val list = it.consultOrderReplyList
            if (list != null) {
                // replyUserTypeEnum 1 gives the right layout, type 1; any other value gives type
                // 0.
                list.forEach {
                    //type:1表示用户使用，颜色要区别于专家
                    datas.add(Model(if (it.replyUserTypeEnum == 1) 1 else 0, it))
                }
                adapter.notifyDataSetChanged()

                // The first load always scrolls because initLoad is still true.
                scrollToBottom(list.size)
            } else {
                adapter.notifyDataSetChanged()
            }


            // Restoring the draft happens before the watcher is added, so it does not rewrite the
            // map.
            if (QueryDetailActivity.queryMap.containsKey(orderId)) {
                (findViewById<EditText>(R.id.et_content)).setText(QueryDetailActivity.queryMap[orderId])
            } else {
                QueryDetailActivity.queryMap[orderId] = ""
            }

            (findViewById<EditText>(R.id.et_content))
                    .addTextChangedListener(object : TextWatcher {
                        override fun afterTextChanged(s: Editable?) {
                        }

                        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        }

                        // Sending clears the field, which stores "" here.
                        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                            QueryDetailActivity.queryMap[orderId] = s.toString()
                        }
                    })
        }
    }


    /**
     * Called on every load and refresh that sees zero remaining asks, so it may run repeatedly; it
     * only sets the same visibility and listener again.
     */
    fun hideSendButton(orderDetail: OrderDetailInfo) {
        findViewById<ImageView>(R.id.iv_select).visibility = View.GONE
        findViewById<TextView>(R.id.tv_send).visibility = View.GONE
        findViewById<EditText>(R.id.et_content).isEnabled = false

        findViewById<TextView>(R.id.tv_query_again).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tv_query_again)
                .setOnClickListener {
                    // A null topicId makes the tap do nothing; topicPrice must be non-null or the
                    // !! throws.
                    orderDetail.topicId?.let {
                        startQueryAgain(it.toLong(), orderDetail.topicTitleByAgain, orderDetail.topicPrice!!)
                    }
                }
    }


    /**
     * type is 0, 1 or 2; content is QueryDetailInfo for type 2 and QueryOrderReplyInfo otherwise.
     */
    class Model(val type: Int, val content: Any)


    //从服务器端刷新数据，即重新读取聊天数据（不加载页面）
    open fun refresh(addNewItem: Boolean = false) {
        HttpUtil.getInstance().queryOrderDetail(orderId) {

            findViewById<EditText>(R.id.et_content).hint = "剩余提问次数：${it.remainAskNumber}"
            if (it.remainAskNumber == 0) {
                hideSendButton(it)
            }

            val list = it.consultOrderReplyList

            // Assumes the header is already at datas[0]; the remaining count is changed in place
            // and row 0 is rebound.
            if (addNewItem) {
                (datas[0].content as QueryDetailInfo).remainAskNum = it.remainAskNumber
                adapter.notifyItemChanged(0)
            }

            // Waits for loadData to put the header in place before appending.
            if (list != null && datas.isNotEmpty()) {
                // start is the number of replies already shown. E.g. datas size 4 (header + 3) and
                // list size 5 gives start 3; list[3] and list[4] are added and
                // notifyItemRangeInserted(4, 2) is called.
                val start = datas.size - 1
                // 存在新的消息
                if (start < list.size) {
                    for (i in start..(list.size - 1)) {
                        datas.add(Model(if (list[i].replyUserTypeEnum == 1) 1 else 0, list[i]))
                    }
                    adapter.notifyItemRangeInserted(start + 1, datas.size - start - 1)
                    scrollToBottom(list.size)
                }

            }
        }
    }

}
