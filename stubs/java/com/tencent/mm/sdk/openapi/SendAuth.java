// Stand-in for the legacy WeChat SDK's SendAuth: the sign-in request, and its answer, which here
// carries the signed-in WeChat user's identity itself.
package com.tencent.mm.sdk.openapi;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req {
    }

    public static class Resp {
        public String openId;
        public String unionId;
        public String nickName;
        public String headImgUrl;
    }
}
