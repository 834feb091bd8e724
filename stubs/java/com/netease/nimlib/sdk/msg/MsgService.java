// Stand-in for NetEase NIM's com.netease.nimlib.sdk.msg.MsgService: sending a message and reading
// a conversation (see NIMClient).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface MsgService {
    InvocationFuture<Void> sendMessage(IMMessage message, boolean resend);

    /** The conversation with that account, newest first, at most limit messages older than anchor (0: from now). */
    InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum type, long anchor, int limit);
}
