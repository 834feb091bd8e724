// Stand-in for ShareSDK's cn.sharesdk.wechat.moments.WechatMoments: the name of the WeChat Moments platform.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
    public static final String NAME = "WechatMoments";
}
