/*
 * Runs a one-to-one text chat with a single fixed account and shows it in a RecyclerView. onCreate
 * sets up three sources that all append Model rows to the shared datas list: the send button, an
 * observer for incoming messages, and a query for up to 200 past messages. After each append, the
 * adapter is refreshed and the list scrolls to the end. Model.type chooses the row layout: 0 puts
 * a row on the left and 1 puts it on the right. The observer registered in onCreate is removed in
 * onDestroy using the same instance.
 */
package com.test.expertlib

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

import java.text.SimpleDateFormat
import java.util.Date

import kotlinx.android.synthetic.main.activity_service.*

class ServiceActivity : BaseActivity() {

    // Created in onCreate, before any send, receive or history callback can call
    // notifyDataSetChanged on it.
    private lateinit var adapter: MultiDelegateAdapter
    // The one list behind the adapter; every path only appends to it, so the newest row is always
    // last.
    val datas = mutableListOf<Model>()

    // Targets the last index, which is the row appended most recently.
    fun scrollListToBottom() {
        recycler_view.scrollToPosition(datas.size - 1)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_service)
        tv_tile.text = "在线客服"
        iv_back.setOnClickListener {
            finish()
        }
        val layoutManager = LinearLayoutManager(this)
        recycler_view.layoutManager = layoutManager
        // The adapter is given datas itself, so later appends appear after a notify call.
        adapter = MultiDelegateAdapter(datas)
        adapter.setUpFetchEnable(false)
        adapter.setNewData(datas)
        recycler_view.adapter = adapter
        tv_send.setOnClickListener {
            val content = et_content.text.toString().trim()
            if (content.isEmpty()) {
                ToastUtils.showShort("请输入要发送的消息")
                return@setOnClickListener
            }

            // Addressed to ACCOUNT as a point-to-point session.
            val textMessage = MessageBuilder.createTextMessage(ACCOUNT, SessionTypeEnum.P2P, content)

            NIMClient.getService(MsgService::class.java)
                    .sendMessage(textMessage, false)
                    .setCallback(object : RequestCallback<Void> {
                        // A row is added only when the send succeeds, so a failed send leaves no
                        // row. content was captured at click time because et_content has already
                        // been cleared by the time this runs.
                        override fun onSuccess(result: Void?) {
                            ExpertFragment.log("send success")

                            // Uses the local time at confirmation, not the message's own time,
                            // formatted to the minute.
                            val timeLavel = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date())
                            val user = HttpUtil.getInstance().getUserInfo()
                            val iMInfo = IMInfo(true, user.avatarUrl, user.name, timeLavel, content)
                            datas.add(Model(1, iMInfo))
                            adapter.notifyDataSetChanged()
                            scrollListToBottom()
                        }

                        // Only logged; the user sees nothing and no row is added.
                        override fun onException(exception: Throwable?) {
                            ExpertFragment.log("exception:" + exception)
                        }

                        override fun onFailed(code: Int) {
                            ExpertFragment.log("failed, code:" + code)
                        }
                    })
            // Cleared right after the send starts, not on success, so the typed text is lost even
            // if sending fails.
            et_content.setText("")
        }

        // Incoming messages are shown on the customer service side
        observer = object : Observer<List<IMMessage>> {
            // Every message in the batch becomes a left row (type 0), whoever sent it, and the
            // list is refreshed once per batch.
            override fun onEvent(messages: List<IMMessage>?) {
                if (messages != null) {
                    for (msg in messages) {
                        // msg.time is treated as epoch milliseconds.
                        val timeLavel = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(msg.time))
                        val iMInfo = IMInfo(false, "", "", timeLavel, msg.content)
                        datas.add(Model(0, iMInfo))
                    }
                    adapter.notifyDataSetChanged()
                    scrollListToBottom()
                }
            }
        }

        // Passing true registers the observer; onDestroy passes false to remove it.
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(observer, true)
        // Runs after the observer is registered, so a message received before this result arrives
        // is appended ahead of the history rows.
        NIMClient.getService(MsgService::class.java)
                .queryMessageList(ACCOUNT, SessionTypeEnum.P2P, 0, 200)
                .setCallback(object : RequestCallbackWrapper<List<IMMessage>>() {
                    override fun onResult(code: Int, messages: List<IMMessage>?, exception: Throwable?) {
                        if (messages != null && messages.size > 0) {
                            // Walks from the last index down to 0, reversing the returned order
                            // before appending.
                            for (index in messages.size - 1 downTo 0) {
                                val msg = messages.get(index)
                                val timeLavel = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(msg.time))
                                // Messages from ACCOUNT go on the left as type 0. Any other sender
                                // is shown on the right as type 1, with the current user's avatar
                                // and name.
                                if (msg.fromAccount == ACCOUNT) {
                                    val iMInfo = IMInfo(false, "", "", timeLavel, msg.content)
                                    datas.add(Model(0, iMInfo))
                                } else {
                                    val user = HttpUtil.getInstance().getUserInfo()
                                    val iMInfo = IMInfo(false, user.avatarUrl, user.name, timeLavel, msg.content)
                                    datas.add(Model(1, iMInfo))
                                }
                            }
                            adapter.notifyDataSetChanged()
                            scrollListToBottom()
                        }
                    }
                })
    }

    private var isCustomService = true

    val ACCOUNT = "accid123456"
    // Assigned in onCreate before registration; onDestroy needs it set in order to unregister.
    lateinit var observer: Observer<List<IMMessage>>

    override fun onDestroy() {
        // Must pass the same instance that was registered in onCreate so it is removed.
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(observer, false)
        super.onDestroy()
    }

    // type must be 0 or 1 to match the registered layouts; content is cast to IMInfo in convert.
    class Model(val type: Int, val content: Any)

    inner class MultiDelegateAdapter(datas: MutableList<Model>) : BaseQuickAdapter<Model, BaseViewHolder>(datas) {

        init {
            // A null item maps to type 0, the left layout.
            multiTypeDelegate = object : MultiTypeDelegate<Model>() {
                override fun getItemType(t: Model?): Int{
                    when (t) {
                        null -> return 0
                        else -> return t.type
                    }
                }
            }
            // These ids must match the Model.type values used when appending and the branches in
            // convert.
            multiTypeDelegate.registerItemType(0, R.layout.item_chat_left)
            multiTypeDelegate.registerItemType(1, R.layout.item_chat_right)
        }

        /**
         * Any type other than 0 or 1 is left unbound.
         */
        override fun convert(helper: BaseViewHolder, item: Model) {
            when (item.type) {
                0 -> {
                    val info = item.content as IMInfo
                    // Left rows use a fixed label and a bundled drawable, ignoring the name and
                    // avatar in info.
                    helper.setText(R.id.tv_name, "专属客服")
                    helper.setText(R.id.tv_time, info.sendTime)
                    helper.setText(R.id.tv_content, info.content)
                    ImageLoadUtil.glideWithConner(
                            this@ServiceActivity, R.drawable.name_kefu, helper.getView(R.id.iv_avatar), 20)
                }
                1 -> {
                    val info = item.content as IMInfo
                    helper.setText(R.id.tv_name, info.name)
                    helper.setText(R.id.tv_time, info.sendTime)
                    helper.setText(R.id.tv_content, info.content)
                    ImageLoadUtil.glideWithConner(
                            this@ServiceActivity, info.avatar, helper.getView(R.id.iv_avatar), 20)
                }

            }

        }

    }

    // convert chooses the layout from Model.type and never reads isMe.
    class IMInfo(val isMe: Boolean, val avatar: String, val name: String, val sendTime: String,
                 val content: String)
}
