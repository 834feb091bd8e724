// Stand-in for the legacy WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory. The stand-in WeChat
// has one plain user, signed in: it answers a sign-in request at once with that user's identity,
// delivered as WeChat delivers answers, by starting the app's <package>.wxapi.WXEntryActivity.
// Nothing else (no payment) is done.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(SendAuth.Req req) {
                Intent answer = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
                answer.putExtra("wx_openId", "o-standin-wechat-user");
                answer.putExtra("wx_unionId", "u-standin-wechat-user");
                answer.putExtra("wx_nickName", "微信用户");
                answer.putExtra("wx_headImgUrl", "");
                context.startActivity(answer);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("wx_openId")) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.openId = intent.getStringExtra("wx_openId");
                resp.unionId = intent.getStringExtra("wx_unionId");
                resp.nickName = intent.getStringExtra("wx_nickName");
                resp.headImgUrl = intent.getStringExtra("wx_headImgUrl");
                handler.onResp(resp);
                return true;
            }
        };
    }
}
