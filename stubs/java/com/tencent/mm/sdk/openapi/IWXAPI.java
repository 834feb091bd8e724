// Stand-in for the legacy WeChat SDK's com.tencent.mm.sdk.openapi.IWXAPI.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
    /** Registers the app id with WeChat; false when WeChat cannot be reached. */
    boolean registerApp(String appId);
}
