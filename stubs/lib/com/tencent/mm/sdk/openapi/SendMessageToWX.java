// Stand-in for the old WeChat SDK's SendMessageToWX (com.tencent.mm.sdk.openapi).
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

    public static class Req extends BaseReq {
        public WXMediaMessage message;
        /** 0: a friend, 1: moments. */
        public int scene;
    }
}
