// Stand-in for the legacy WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
    /** Registers the app id with WeChat; false when WeChat cannot be reached. */
    boolean registerApp(String appId);

    /** Sends a request to WeChat; WeChat answers by starting the app's wxapi.WXEntryActivity. */
    boolean sendReq(SendAuth.Req req);

    /** Hands the WeChat answer that started the entry activity to handler; false when the intent holds none. */
    boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
