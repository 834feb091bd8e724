// Stand-in for NetEase NIM's com.netease.nimlib.sdk.msg.model.IMMessage: one chat message.
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public interface IMMessage extends Serializable {
    /** The other side of the conversation. */
    String getSessionId();

    String getFromAccount();

    String getContent();

    long getTime();
}
