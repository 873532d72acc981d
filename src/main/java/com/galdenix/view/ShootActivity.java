/*
 * Records short videos with the Qiniu short-video SDK, drawing the camera preview into a
 * GLSurfaceView. initView calls setOptis first, which configures the camera, microphone, encoders,
 * record output and a watermark, then prepares the recorder. The click handlers and lifecycle
 * overrides drive that single recorder instance. Each tap on the start button begins or ends a
 * section. Ending one concatenates all sections recorded so far into one file and, on success,
 * shows the DIY button. startUpload_ sets up a separate uploader that sends a local file and logs
 * progress and results.
 */
package com.galdenix.view;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qiniu.pili.droid.shortvideo.PLAudioEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLCameraSetting;
import com.qiniu.pili.droid.shortvideo.PLMicrophoneSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordSetting;
import com.qiniu.pili.droid.shortvideo.PLRecordStateListener;
import com.qiniu.pili.droid.shortvideo.PLShortVideoRecorder;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoEncodeSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoSaveListener;
import com.qiniu.pili.droid.shortvideo.PLWatermarkSetting;
import com.galdenix.R;
import com.galdenix.base.SimpleActivity;
import com.galdenix.utils.Constants;
import com.galdenix.utils.Logi;
import com.galdenix.utils.ToastUtil;

import java.io.File;

import org.json.JSONObject;

public class ShootActivity extends SimpleActivity {
    ImageView btn_start;
    /**
     * Created in setOptis. onResume, onPause and onDestroy call it directly, so they rely on
     * initView having run first.
     */
    PLShortVideoRecorder mShortVideoRecorder;
    GLSurfaceView glSurfaceView;
    PLWatermarkSetting mWatermarkSetting;
    PLShortVideoUploader mShortVideoUploader;
    /**
     * Hidden until a concatenation succeeds, and hidden again when one fails.
     */
    TextView btn_switch_diy;

    @Override
    protected int initContentView() {

        Logi.i("---ShootActivity-----");
        return R.layout.activity_shoot;
    }

    @Override
    protected void initView() {
        // Runs before the button handlers are set up, so the recorder exists before any tap can
        // reach it.
        setOptis();

        btn_start = (ImageView) findViewById(R.id.btn_start);
        findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.btn_conversions).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new PLCameraSetting().setCameraId(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK);

            }
        });


        btn_switch_diy = (TextView) findViewById(R.id.btn_switch_diy);
        btn_switch_diy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Starts hidden; only the save callbacks below change its visibility.
        btn_switch_diy.setVisibility(View.GONE);

        btn_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selected state of btn_start records whether a section is in progress:
                // selected means recording, unselected means idle.
                if (btn_start.isSelected()) {
                    btn_start.setSelected(false);
                    // The section is closed before concatSections so the clip just recorded is
                    // included in the merged file.
                    mShortVideoRecorder.endSection();
                    // The merge reports through callbacks: progress values, success with the
                    // output path, or failure with an error code. Cancellation does nothing here.
                    mShortVideoRecorder.concatSections(new PLVideoSaveListener() {
                                                           @Override
                                                           public void onProgressUpdate(float v) {
                                                               Logi.i("onProgressUpdate" + v);
                                                           }

                                                           @Override
                                                           public void onSaveVideoSuccess(String path) {
                                                               Logi.i("onSaveVideoSuccess" +path);
                                                               btn_switch_diy.setVisibility(View.VISIBLE);

                                                           }

                                                           @Override
                                                           public void onSaveVideoFailed(int i) {
                                                               // A failure hides the DIY button and shows the SDK's
                                                               // error code in a short toast.
                                                               btn_switch_diy.setVisibility(View.GONE);

                                                               Logi.i("onSaveVideoFailed" + i);
                                                               ToastUtil.showShortToast(ShootActivity.this, "合成失败:" + i);
                                                           }

                                                           @Override
                                                           public void onSaveVideoCanceled() {

                                                           }
                                                       }
                    );
                } else {
                    // Marking the button selected before beginSection means the next tap takes the
                    // stop branch.
                    btn_start.setSelected(true);
                    mShortVideoRecorder.beginSection();
                }

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mShortVideoRecorder.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The recorder follows the activity lifecycle: paused here, resumed in onResume and
        // destroyed in onDestroy.
        mShortVideoRecorder.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        mShortVideoRecorder.resume();
    }

    public void setOptis() {
        PLCameraSetting cameraSetting = new PLCameraSetting();
        cameraSetting.setCameraId(PLCameraSetting.CAMERA_FACING_ID.CAMERA_FACING_BACK);
        /* 设置高清模式 */
        cameraSetting.setCameraPreviewSizeLevel(PLCameraSetting.CAMERA_PREVIEW_SIZE_LEVEL.PREVIEW_SIZE_LEVEL_720P);
        PLMicrophoneSetting microphoneSetting = new PLMicrophoneSetting();

        PLVideoEncodeSetting videoEncodeSetting = new PLVideoEncodeSetting(this);
        videoEncodeSetting.setEncodingSizeLevel(PLVideoEncodeSetting.VIDEO_ENCODING_SIZE_LEVEL.VIDEO_ENCODING_SIZE_LEVEL_1088P_1);
        // 15 * 1024 * 120 = 1,843,200, passed as the encoding bitrate.
        videoEncodeSetting.setEncodingBitrate(15 * 1024 * 120);
        videoEncodeSetting.setEncodingFps(20);
        videoEncodeSetting.setProfileMode(PLVideoEncodeSetting.ProfileMode.HIGH);
        // Hardware codecs are requested for both video and audio encoding.
        videoEncodeSetting.setHWCodecEnabled(true);
        PLAudioEncodeSetting audioEncodeSetting = new PLAudioEncodeSetting();
        audioEncodeSetting.setHWCodecEnabled(true);

        PLRecordSetting recordSetting = new PLRecordSetting();
        // 10 * 1000 = 10000 is passed as the maximum record duration.
        recordSetting.setMaxRecordDuration(10 * 1000);
        // The output path is formed by plain concatenation, so BASE_PATH must end with a separator
        // for record.mp4 to land inside the cache directory.
        recordSetting.setVideoCacheDir(Constants.BASE_PATH + "");
        recordSetting.setVideoFilepath(Constants.BASE_PATH + "record.mp4");
        mWatermarkSetting = new PLWatermarkSetting();
        mWatermarkSetting.setResourceId(R.drawable.qiniu_logo_l);
        // Position and size are fractions of the frame, so the watermark sits 89% of the way
        // across and down and covers 0.06 by 0.056 of it.
        mWatermarkSetting.setPosition(0.89f, 0.89f);
        mWatermarkSetting.setSize(0.06f, 0.056f);
        mWatermarkSetting.setAlpha(128);
        mShortVideoRecorder = new PLShortVideoRecorder();
        // Only onReady and onError act, and both only log; the section and record callbacks are
        // empty, so progress is not shown on screen.
        mShortVideoRecorder.setRecordStateListener(new PLRecordStateListener() {
            @Override
            public void onSectionIncreased(long l, long l1, int i) {

            }

            @Override
            public void onSectionDecreased(long l, long l1, int i) {

            }

            @Override
            public void onRecordStarted() {

            }

            @Override
            public void onSectionRecording(long l, long l1, int i) {

            }

            @Override
            public void onRecordStopped() {

            }

            @Override
            public void onRecordCompleted() {

            }

            @Override
            public void onDurationTooShort() {

            }

            @Override
            public void onReady() {
                Logi.i("onReady");
            }

            @Override
            public void onError(int i) {
                Logi.i("onError"+i);

            }
        });
        // The view must be found before prepare, since the preview is rendered into it.
        glSurfaceView = (GLSurfaceView) findViewById(R.id.glSurfaceView);
        mShortVideoRecorder.prepare(glSurfaceView, cameraSetting, microphoneSetting, videoEncodeSetting, audioEncodeSetting, null, recordSetting);
        // The watermark is applied after prepare, using the setting kept in mWatermarkSetting.
        mShortVideoRecorder.setWatermark(mWatermarkSetting);


    }

    /**
     * Builds a new uploader with default upload settings on each call and replaces any earlier one
     * in mShortVideoUploader.
     */
    public void startUpload_() {
        PLUploadSetting uploadSetting = new PLUploadSetting();
        // 初始化上传管理
        mShortVideoUploader = new PLShortVideoUploader(getApplicationContext(), uploadSetting);
        // 设置上传进度与结果监听器
        mShortVideoUploader.setUploadProgressListener(new PLUploadProgressListener() {
            @Override
            public void onUploadProgress(String videoFilePath, double percent) {
                Logi.i(videoFilePath + "-------------" + percent);
            }
        });
        mShortVideoUploader.setUploadResultListener(new PLUploadResultListener() {
            @Override
            public void onUploadVideoSuccess(JSONObject result) {
                Logi.i("-----onUploadVideoSuccess--------" + result);
                // 获得服务器返回的结果 JSON
            }

            @Override
            public void onUploadVideoFailed(int code, String msg) {
                Logi.i("-----onUploadVideoSuccess--------" + msg);

            }
        });
        String filePath = Constants.BASE_PATH + "/1.mp4";
        // Logs whether the file exists; the upload is attempted either way.
        Logi.i("I want upload>>>" + filePath + ">>>>>>>>>>size:"+ new File(filePath).exists());
        // 使用 filePath 与 uploadToken 开始上传
        mShortVideoUploader.startUpload(filePath, "YOUR_UPLOAD_TOKEN");

    }

    public void startUpload() {
        // Despite its name, this begins a new recording section, like the start button's first
        // tap.
        mShortVideoRecorder.beginSection();
    }

    public void cancelUpload() {
    }
}
