/*
 * Entry point that WeChat returns to after an authorization request. onCreate gives the launching
 * intent to the WeChat API with this activity as the handler, then finishes. The handler's auth
 * callback copies the app id and the WeChat user's nickname, union id, open id and avatar URL into
 * extras and starts WeChatBindingActivity.
 */
package com.talrivel.ningxia.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.talrivel.ningxia.WeChatBindingActivity;
import com.talrivel.wechatpayment.Constants;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信回调：微信授权登录后带着微信身份去绑定账号（WeChatBindingActivity）
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, Constants.APP_ID).handleIntent(getIntent(), this);
        // finish only marks the activity as closing, so a callback raised during handleIntent can
        // still start the binding screen from here.
        finish();
    }

    @Override
    public void onResp(SendAuth.Resp resp) {
        // The extra keys are what the binding screen reads: appId, cusName, unionId, openId and
        // avatar.
        Intent intent = new Intent(this, WeChatBindingActivity.class);
        intent.putExtra("appId", Constants.APP_ID);
        intent.putExtra("cusName", resp.nickName);
        intent.putExtra("unionId", resp.unionId);
        intent.putExtra("openId", resp.openId);
        intent.putExtra("avatar", resp.headImgUrl);
        startActivity(intent);
    }
}
