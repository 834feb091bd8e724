// Stand-in for NetEase NIM's com.netease.nimlib.sdk.msg.constant.SessionTypeEnum: the kind of
// conversation (one to one, team).
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    P2P, Team
}
