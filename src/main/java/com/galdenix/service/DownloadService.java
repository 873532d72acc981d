/*
 * Downloads a list of Works files one after another in the background and reports to an activity
 * through BroadCastManager broadcasts. startDownloadService packs the list into the intent and
 * stores the calling context as the activity. onHandleIntent reads the list and starts the first
 * file. Each success or error callback calls downloadNext, which advances the shared position and
 * either starts the next file or sends the finish broadcast.
 */
package com.galdenix.service;

import android.app.Activity;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.galdenix.bean.Works;
import com.galdenix.receiver.BroadCastManager;
import com.galdenix.utils.Constants;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import okhttp3.Call;

/**
 * 后台下载服务
 */
public class DownloadService extends IntentService {
    private static final String TAG = DownloadService.class.getSimpleName();
    private List<Works> mLensList;
    /**
     * Set by startDownloadService and used as the target of every broadcast; being static, it is
     * shared with the service instance that startService creates.
     */
    private static Activity mActivity;
    private int position = 0;
    /**
     * The last whole percentage that was broadcast, so only a change of at least one percent sends
     * an intent.
     */
    private int currentProgress = 0;

    public DownloadService() {
        super("DownloadService");
    }

    private void download(final Works works) {
        // Creates the download directory, with its parents, when it is missing.
        File file = new File(Constants.LENS_DOWNLOADING_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        String fileUrl = works.getDownloadPath();
        OkHttpUtils.get()
                .url(fileUrl)
                .build()
                .execute(new FileCallBack(file.getAbsolutePath(), works.getFileName()) {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // progress is a fraction; for example 0.456 becomes 45, and later
                        // callbacks still at 45 send nothing until 46 is reached.
                        if (currentProgress != (int) (progress * 100)) {
                            currentProgress = (int) (progress * 100);

                            //当前下载progress[0,100]
                            Intent intent = new Intent();
                            intent.setAction("ACTION_BROADCAST_DOWNLOAD");
                            intent.putExtra("BROADCAST_PROGRESS", currentProgress);
                            // Files left, counting the current one: with 3 files, positions 0, 1
                            // and 2 send 3, 2 and 1.
                            intent.putExtra("BROADCAST_POSITION", mLensList.size() - position);
                            BroadCastManager.getInstance().sendBroadCast(mActivity, intent);
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "onError:" + e.toString());
                        // Skips the failed file and carries on, so the sequence still ends with a
                        // finish broadcast.
                        downloadNext();
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        Log.e(TAG, "onResponse:" + response.toString());
                        // Files download one after another; the next starts only from this success
                        // callback or from the error callback, which skips the failed file.
                        downloadNext();
                    }
                });
    }

    /**
     * Moves on to the next file of the list, or reports that the list is done.
     */
    private void downloadNext() {
        position = position + 1;
        // With 3 files, the increment after position 2 gives 3, which fails this check and sends
        // the finish broadcast instead of a next one.
        if (position < mLensList.size()) {
            //下一个文件下载
            Intent intent = new Intent();
            // Sent before the next download starts, so the receiver sees the switch before that
            // file's progress.
            intent.setAction("ACTION_BROADCAST_DOWNLOAD_NEXT");
            BroadCastManager.getInstance().sendBroadCast(mActivity, intent);
            download(mLensList.get(position));
        } else {
            //下载完成
            Intent intent = new Intent();
            intent.setAction("ACTION_BROADCAST_DOWNLOAD_FINISH");
            BroadCastManager.getInstance().sendBroadCast(mActivity, intent);
        }
    }

    /**
     * 开启下载
     */
    public static void startDownloadService(Context context, List<Works> data) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.setAction("ACTION_SERVICE_DOWNLOADING");
        Bundle data_bundle = new Bundle();
        // The list is cast to Serializable, so the List passed in must implement it or the cast
        // throws.
        data_bundle.putSerializable("BUNDLE_FILES", (Serializable) data);
        intent.putExtras(data_bundle);
        context.startService(intent);
        // The context is cast to Activity, so callers must pass an Activity.
        mActivity = (Activity) context;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            mLensList = (List<Works>) intent.getSerializableExtra("BUNDLE_FILES");
            // An empty list starts no download and sends no broadcast.
            if (mLensList.size() > 0) {
                // Only the first file starts here; the rest follow through downloadNext from the
                // callbacks.
                download(mLensList.get(position));
            }
        }
    }
}
