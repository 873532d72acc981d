// Stand-in for the old WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi). There is no WeChat
// app to hand requests to: the API takes them, logs them and reports them sent.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

public class WXAPIFactory {

    private static final String TAG = "WXAPI";

    public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                Log.i(TAG, "registerApp " + id);
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                Log.i(TAG, "sendReq " + req.transaction + " to " + appId);
                return true;
            }
        };
    }
}
