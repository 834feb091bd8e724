// Stand-in for NetEase NIM's com.netease.nimlib.sdk.msg.MsgServiceObserve: (un)registering an
// observer of incoming messages (see NIMClient).
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public interface MsgServiceObserve {
    void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register);
}
