// Stand-in for okhttputils' RequestCall: runs the request on okhttp3's threads and hands the
// outcome to the callback on the main thread.
package com.zhy.http.okhttp.request;

import android.os.Handler;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final Request request;
    /** The id handed to the callbacks: no caller gives a request one. */
    private static final int ID = 0;

    public RequestCall(Request request) {
        this.request = request;
    }

    /**
     * Unlike okhttputils, a null callback is not swapped for a default one, no onBefore or onAfter
     * is called, and success means isSuccessful alone, with no validateReponse hook.
     */
    public void execute(final Callback callback) {
        final Handler delivery = OkHttpUtils.getInstance().getDelivery();
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFail(delivery, call, e, callback);
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendFail(delivery, call, new IOException("request failed , reponse's code is : " + response.code()), callback);
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(response, ID);
                    delivery.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, ID);
                        }
                    });
                } catch (Exception e) {
                    sendFail(delivery, call, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendFail(Handler delivery, final Call call, final Exception e, final Callback callback) {
        delivery.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, ID);
            }
        });
    }
}
