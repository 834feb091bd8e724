// Stand-in for NetEase NIM's com.netease.nimlib.sdk.auth.AuthService: logging in to the chat
// service (see NIMClient).
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {
    InvocationFuture<LoginInfo> login(LoginInfo info);
}
