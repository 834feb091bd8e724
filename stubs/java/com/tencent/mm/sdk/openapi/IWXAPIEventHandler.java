// Stand-in for the legacy WeChat SDK's IWXAPIEventHandler: receives WeChat's answers.
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
    void onResp(SendAuth.Resp resp);
}
