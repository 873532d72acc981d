// Stand-in for Qiniu short video's PLShortVideoUploader (com.qiniu.pili.droid.shortvideo): sends the
// file with its upload token as a multipart POST (fields token and file) to the upload place, the
// app's upload CDN prefix (base.Constants.HTTP_7NIU_CDN, which follows the server setting), and
// answers the JSON the place returns ({"key": ...}) on the main thread.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galdenix.base.Constants;

import org.json.JSONObject;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PLShortVideoUploader {

    static final int ERROR_NETWORK = -1;

    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PLUploadResultListener resultListener;
    private PLUploadProgressListener progressListener;
    private Call call;

    public PLShortVideoUploader(Context context, PLUploadSetting setting) {
    }

    public void setUploadResultListener(PLUploadResultListener listener) {
        resultListener = listener;
    }

    public void setUploadProgressListener(PLUploadProgressListener listener) {
        progressListener = listener;
    }

    public void startUpload(final String filePath, String token) {
        File file = new File(filePath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("token", token)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        call = client.newCall(new Request.Builder().url(Constants.HTTP_7NIU_CDN).post(body).build());
        final Call current = call;
        new Thread(new Runnable() {
            @Override
            public void run() {
                int code;
                String text;
                try (Response response = current.execute()) {
                    code = response.code();
                    text = response.body().string();
                } catch (Exception e) {
                    code = ERROR_NETWORK;
                    text = String.valueOf(e.getMessage());
                }
                answer(filePath, code, text);
            }
        }).start();
    }

    private void answer(final String filePath, final int code, final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                JSONObject result = null;
                if (code == 200) {
                    try {
                        result = new JSONObject(text);
                    } catch (Exception e) {
                        result = null;
                    }
                }
                if (result == null) {
                    if (resultListener != null) {
                        resultListener.onUploadVideoFailed(code, text);
                    }
                    return;
                }
                if (progressListener != null) {
                    // Progress is reported only once, as 1.0 after a successful reply, while the
                    // SDK reports it as the upload goes on.
                    progressListener.onUploadProgress(filePath, 1.0);
                }
                if (resultListener != null) {
                    resultListener.onUploadVideoSuccess(result);
                }
            }
        });
    }

    public void cancelUpload() {
        if (call != null) {
            call.cancel();
        }
    }
}
