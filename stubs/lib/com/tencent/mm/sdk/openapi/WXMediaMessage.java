// Stand-in for the old WeChat SDK's WXMediaMessage (com.tencent.mm.sdk.openapi).
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public String title;
    public String description;
    public byte[] thumbData;

    public WXMediaMessage(IMediaObject mediaObject) {
    }
}
