/*
 * Lets the user trim a video and returns the trimmed file's path to the caller. initView shows a
 * loading dialog, makes sure the output folder exists and reads the source path from the intent.
 * It measures the video's duration and gives the path, duration, folder and both listeners to the
 * VideoTrimmer view. onVideoPrepared hides the dialog, and onTrimStarted shows a new one.
 * getResult returns the path with result code 10001 and closes; cancelAction closes without a
 * result.
 */
package com.galdenix.view;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;

import com.selnonix.videotrimmer.VideoTrimmer;
import com.selnonix.videotrimmer.listerner.OnTrimVideoListener;
import com.selnonix.videotrimmer.listerner.OnVideoListener;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.galdenix.R;
import com.galdenix.base.SimpleActivity;
import com.galdenix.bean.FileEntity;
import com.galdenix.utils.Constants;
import com.galdenix.utils.FileUtil;
import com.galdenix.utils.ImageLoaderUtil;

import java.io.File;

/**
 * 短视频剪切
 */
public class VideoTrimmerActivity extends SimpleActivity implements OnTrimVideoListener, OnVideoListener {

    private static final String TAG = VideoTrimmerActivity.class.getSimpleName();
    @BindView(R.id.view_video_trimmer)
    VideoTrimmer videoTrimmer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set inside convertView, so it stays null until a dialog's view has been built. Each new
     * dialog replaces it.
     */
    private BaseNiceDialog mDialogLoading;

    private void dismissLoading() {
        // Dismisses only a dialog that exists and reports that it shows as a dialog.
        if (mDialogLoading != null && mDialogLoading.getShowsDialog()) {
            mDialogLoading.dismiss();
        }
    }

    private void showLoadingDialog() {
        // Every call builds and shows a new dialog from the loading layout, with an image loaded
        // into image_gif.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_loading)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        mDialogLoading = dialog;
                        Log.e(TAG, "DialogLoading:" + mDialogLoading.getTag());
                        ImageLoaderUtil.loadLocalImage(VideoTrimmerActivity.this, R.mipmap.gif_loading,
                                (ImageView) holder.getView(R.id.image_gif));
                    }
                })
                .setOutCancel(true)
                .setAnimStyle(R.style.DialogAlphaAnimation)
                .show(getSupportFragmentManager());
    }

    @Override
    public void cancelAction() {
        Log.e(TAG, "cancelAction");
        finish();
    }

    @Override
    public void getResult(Uri uri) {
        Log.e(TAG, "getResult");
        dismissLoading();
        Intent intent = new Intent();
        // Only the path part of the URI is returned, under VIDEO_VIDEO_PATH, the same key this
        // screen reads its input from.
        intent.putExtra("VIDEO_VIDEO_PATH", uri.getPath());
        setResult(10001, intent);
        finish();
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_video_trimmer;
    }

    @Override
    protected void initView() {
        showLoadingDialog();
        setToolBar(toolbar, R.string.title_video_trimmer);
        Intent intent = getIntent();
        // Starts empty and is replaced by the VIDEO_VIDEO_PATH extra when an intent is present.
        String videoPath = "";
        final File file = new File(Constants.LENS_CROPPING_PATH);
        // The trimmer's destination folder is created when it does not exist yet.
        if (!file.exists()) {
            file.mkdirs();
        }
        if (intent != null) {
            videoPath = intent.getStringExtra("VIDEO_VIDEO_PATH");
        }

        // The duration measured by FileUtil.initVideo becomes the trimmer's max duration.
        FileEntity entity = FileUtil.initVideo(VideoTrimmerActivity.this, new File(videoPath));

        if (videoTrimmer != null) {
            videoTrimmer.setMaxDuration(entity.getDuration());
            videoTrimmer.setOnTrimVideoListener(this);
            videoTrimmer.setOnVideoListener(this);
            videoTrimmer.setDestinationPath(file.getAbsolutePath());
            videoTrimmer.setVideoURI(Uri.parse(videoPath));
            videoTrimmer.setVideoInformationVisibility(true);
        }

    }

    @Override
    public void onError(String message) {
        // Errors are only logged.
        Log.e(TAG, "onError");
    }

    @Override
    public void onTrimStarted() {
        Log.e(TAG, "onTrimStarted");
        // A new loading dialog covers the trim, and getResult dismisses it.
        showLoadingDialog();
    }

    @Override
    public void onVideoPrepared() {
        Log.e(TAG, "onVideoPrepared");
        dismissLoading();
    }
}
