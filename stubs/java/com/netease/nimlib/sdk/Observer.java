// Stand-in for NetEase NIM's com.netease.nimlib.sdk.Observer: receives events (see NIMClient).
package com.netease.nimlib.sdk;

import java.io.Serializable;

public interface Observer<T> extends Serializable {
    void onEvent(T event);
}
