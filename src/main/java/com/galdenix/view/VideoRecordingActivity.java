/*
 * Records a short clip of set length. initData takes the duration from template extras or the
 * stored preference, then builds a VideoRecorder on the capture view's preview surface. Recording
 * starts from the record button, or from a volume key while that button is clickable. The recorder
 * then calls onRecordingStarted, which starts a countdown, a progress thread and the recording
 * layout. onRecordingStopped either returns the file path to a template caller or restores the
 * idle layout. Switching cameras relaunches this same screen for a result, and that result is
 * forwarded to the original caller.
 */
package com.galdenix.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selnonix.videorecorder.VideoFile;
import com.selnonix.videorecorder.camera.CameraWrapper;
import com.selnonix.videorecorder.camera.NativeCamera;
import com.selnonix.videorecorder.configuration.CaptureConfiguration;
import com.selnonix.videorecorder.configuration.PredefinedCaptureConfigurations;
import com.selnonix.videorecorder.recorder.AlreadyUsedException;
import com.selnonix.videorecorder.recorder.VideoRecorder;
import com.selnonix.videorecorder.recorder.VideoRecorderInterface;
import com.galdenix.R;
import com.galdenix.base.SimpleActivity;
import com.galdenix.utils.Logi;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.utils.ToastUtil;
import com.galdenix.view.widget.DrawerCameraOperation;
import com.galdenix.view.widget.PopupCameraTimerLand;
import com.galdenix.view.widget.PopupCameraTimerPort;
import com.galdenix.view.widget.RoundProgressBar;
import com.galdenix.view.widget.VideoCaptureView;

import java.util.Calendar;
import java.util.Locale;

/**
 *
 * 抖拍录制
 */
public class VideoRecordingActivity extends SimpleActivity implements VideoRecorderInterface {

    private static final String TAG = VideoRecordingActivity.class.getSimpleName();

    /**
     * Intent key that carries the camera choice into the relaunched instance. It is written by
     * onSwitchCamera and read by generateIsFrontFacingCameraSelected.
     */
    private static final String EXTRA_FRONT_FACING_CAMERA_SELECTED = "EXTRA_FRONT_FACING_CAMERA_SELECTED";
    /**
     * onActivityResult does not check this code and forwards any result it gets.
     */
    private static final int REQUEST_CODE_SWITCH_CAMERA = 9527;

    @BindView(R.id.btn_clock)
    ImageView imageClock;
    @BindView(R.id.btn_recording)
    ImageView startRecording;
    @BindView(R.id.progress_round)
    RoundProgressBar roundProgressBar;
    @BindView(R.id.text_timer)
    TextView timer;
    @BindView(R.id.btn_switch_screen)
    TextView btnSwitchScreen;
    @BindView(R.id.view_video_capture)
    VideoCaptureView mVideoCaptureView;
    @BindView(R.id.layout_operation_left)
    RelativeLayout layoutOperationLeft;

    private VideoRecorder mVideoRecorder;
    private VideoFile mVideoFile;

    private boolean isFrontFacingCameraSelected = false;//是否选择前置摄像头

    private CaptureConfiguration mCaptureConfiguration;
    private CaptureConfiguration.Builder mCaptureConfigurationBuilder;
    private CountDownTime mTimer;

    /**
     * Recording length in seconds, default 3. It is set in initData, and startRecording rereads it
     * for non-template recordings.
     */
    private int mDuration = 3;//拍摄时长
    /**
     * Progress ring value. The background thread in startRecordingProgress writes it, and
     * initRecordingView resets it.
     */
    private int mProgress = 0;

    /**
     * Set in onDestroy just before stopRecording, so onRecordingStopped can tell a teardown stop
     * from a normal one.
     */
    private boolean isDestroy = false;
    /**
     * True when launched with BUNDLE_TEMPLATE. The duration then comes from the intent, and a
     * stopped recording is returned to the caller.
     */
    private boolean isFromTemplate = false;

    private DrawerCameraOperation drawerCameraOperation;


    private razerdp.basepopup.BasePopupWindow popupCameraTimer;


    /**
     * Returns false on a first launch, where the extra is absent. A relaunch from onSwitchCamera
     * always sets it.
     */
    private boolean generateIsFrontFacingCameraSelected() {
        return getIntent().getBooleanExtra(EXTRA_FRONT_FACING_CAMERA_SELECTED, false);
    }

    private void initCountDownTime() {
        // The timer runs one second longer than the recording. For mDuration 3 it runs 4000 ms
        // with 1000 ms ticks, and each tick shows the remaining whole seconds.
        mTimer = new CountDownTime((mDuration + 1) * 1000, 1000);
        mTimer.start();
    }

    /**
     * 初始化录制界面
     *
     * @param isRecording 是否处于录制状态
     */
    private void initRecordingView(boolean isRecording) {
        // While recording, every control including the record button is hidden; only the progress
        // ring and countdown label show. The idle branch hides the ring again but leaves the label
        // visible. onRecordingStopped blanks that label through the timer's onFinish.
        if (isRecording) {
            layoutOperationLeft.setVisibility(View.INVISIBLE);
            imageClock.setVisibility(View.INVISIBLE);
            btnSwitchScreen.setVisibility(View.INVISIBLE);
            startRecording.setVisibility(View.INVISIBLE);

            roundProgressBar.setVisibility(View.VISIBLE);
            timer.setVisibility(View.VISIBLE);
        } else {
            layoutOperationLeft.setVisibility(View.VISIBLE);
            imageClock.setVisibility(View.VISIBLE);
            btnSwitchScreen.setVisibility(View.VISIBLE);
            startRecording.setVisibility(View.VISIBLE);

            roundProgressBar.setProgress(0);
            roundProgressBar.setVisibility(View.INVISIBLE);
        }
        // Reset in both modes, so the next progress thread counts from zero.
        mProgress = 0;
    }

    /**
     * Builds the recorder once, from the duration chosen in initData, with 720p high quality
     * capture. The display rotation read at this moment goes to the camera wrapper. The recorder
     * reports back through this activity's VideoRecorderInterface callbacks.
     */
    private void initializeRecording() {
        mCaptureConfigurationBuilder = new CaptureConfiguration.Builder(PredefinedCaptureConfigurations.CaptureResolution.RES_720P, PredefinedCaptureConfigurations.CaptureQuality.HIGH);
        mCaptureConfiguration = mCaptureConfigurationBuilder.maxDuration(mDuration)
                .build();
        // Shared VideoFile. startRecording names it before each start, and onRecordingStopped
        // reads its full path.
        mVideoFile = new VideoFile();
        isFrontFacingCameraSelected = generateIsFrontFacingCameraSelected();

        final Display display = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
        mVideoRecorder = new VideoRecorder(
                this,
                mCaptureConfiguration,
                mVideoFile,
                new CameraWrapper(new NativeCamera(), display.getRotation()),
                mVideoCaptureView.getPreviewSurfaceHolder(),
                isFrontFacingCameraSelected
        );
    }

    private void releaseAllResources() {
        // Does nothing if initializeRecording has not created a recorder.
        if (mVideoRecorder != null) {
            mVideoRecorder.releaseAllResources();
        }
    }

    private void startRecording() {
        try {
            Logi.i("startRecording ");
            // Template recordings keep the intent's duration. Otherwise the stored preference is
            // reread on every start, so a changed setting applies to the next recording.
            if (!isFromTemplate) {
                mDuration = (int) SharedPreferencesUtil.getParam(mContext, "SHARE_VIDEO_RECORDING_TIME", 3);
            }
            Logi.i("startRecording 2");
            mCaptureConfigurationBuilder.maxDuration(mDuration).build();
            // Flash mode defaults to -1 when none is stored and is passed to toggleRecording
            // unchanged.
            int flashMode = (int) SharedPreferencesUtil.getParam(mContext, "SHARE_FLASH_MODE", -1);
            // The name is the local time with 24-hour hours (kk). Two starts within the same
            // second therefore get the same file name.
            CharSequence value = DateFormat.format("yyyy-MM-dd kk-mm-ss", Calendar.getInstance(Locale.CHINA));
            final String fileName = value + ".mp4";
            mVideoFile.setVideoFile(fileName);
            String Longitude = (String) SharedPreferencesUtil.getParam(VideoRecordingActivity.this, "SHARE_LATITUDE", "112.9926");
            String Latitude = (String) SharedPreferencesUtil.getParam(VideoRecordingActivity.this, "SHARE_LONGITUDE", "28.2244");
            Logi.i("startRecording latitude " + Longitude);
            // Recording toggles only when both values are non-empty. Otherwise nothing starts and
            // the button stays enabled.
            if (Latitude != null && !"".equals(Latitude)
                    && Longitude != null && !"".equals(Longitude)) {
                Logi.i("mVideoRecorder fileName" + fileName);
                mVideoRecorder.toggleRecording(flashMode, Latitude, Longitude);
                Logi.i("mVideoRecorder end " + fileName);
                // Disabling the button also blocks the volume-key path in onKeyDown. It stays
                // disabled until onRecordingFailed or a non-template onRecordingStopped re-enables
                // it.
                startRecording.setClickable(false);
            }
        } catch (AlreadyUsedException e) {
            Logi.i("AlreadyUsedException fileName" + e.getLocalizedMessage());
            ToastUtil.showShortToast(this, "相机被占用");
            e.printStackTrace();
        }
    }

    private void startRecordingProgress() {
        // The ring's maximum is mDuration*100, and the thread adds 10 every 100 ms, or 100 per
        // second. For mDuration 3 the max is 300, reached in 30 steps, about 3 seconds.
        roundProgressBar.setMax(mDuration * 100);
        new Thread(new Runnable() {
            @Override
            public void run() {
                int max = roundProgressBar.getMax();
                while (mProgress < max) {
                    try {
                        mProgress += 10;
                        // unbind can null roundProgressBar while this thread is still looping, so
                        // it is checked on each step.
                        if (roundProgressBar != null) {
                            roundProgressBar.setProgress(mProgress);
                        }
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        // An interruption is only printed; the loop keeps counting.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_video_recording;
    }


    @Override
    protected void initData() {
        super.initData();
        // The duration must be known before initializeRecording, because the capture
        // configuration's max duration is taken from it. Template launches use
        // BUNDLE_TEMPLATE_DURATION, default 3.
        if (getIntent() != null) {
            isFromTemplate = getIntent().getBooleanExtra("BUNDLE_TEMPLATE", false);
            if (isFromTemplate) {
                mDuration = getIntent().getIntExtra("BUNDLE_TEMPLATE_DURATION", 3);
            } else {
                mDuration = (int) SharedPreferencesUtil.getParam(mContext, "SHARE_VIDEO_RECORDING_TIME", 3);
            }
        } else {
            isFromTemplate = false;
            mDuration = (int) SharedPreferencesUtil.getParam(mContext, "SHARE_VIDEO_RECORDING_TIME", 3);
        }
        initializeRecording();
    }

    @Override
    protected void initView() {
        drawerCameraOperation = new DrawerCameraOperation(this);
        // Orientation is read once, at creation. Only the portrait and landscape values pick a
        // timer popup.
        int rotation = getResources().getConfiguration().orientation;
        Log.e(TAG, "orientation:" + rotation);
        switch (rotation) {
            case Configuration.ORIENTATION_PORTRAIT:
                popupCameraTimer = new PopupCameraTimerPort(this);
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                popupCameraTimer = new PopupCameraTimerLand(this);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Whatever the relaunched camera screen returns, including a template recording path, is
        // passed to this screen's caller, and this instance closes. Each relaunched copy therefore
        // unwinds back to the original caller.
        setResult(resultCode, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // isDestroy is set before stopping, so an onRecordingStopped reported from this stop skips
        // its UI reset for non-template recordings.
        if (mVideoRecorder != null) {
            isDestroy = true;
            mVideoRecorder.stopRecording(null);
        }
        releaseAllResources();
        Thread.interrupted();
        // Cancelling stops further ticks from writing to the timer label.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mute, volume up and volume down all start recording when the record button is clickable.
        // They are consumed either way, so the system volume does not change on this screen.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                if (startRecording.isClickable()) {
                    startRecording();
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (startRecording.isClickable()) {
                    startRecording();
                }
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (startRecording.isClickable()) {
                    startRecording();
                }
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRecordingFailed(String s) {
        // Re-enables the record button and returns to the idle layout so the user can retry.
        startRecording.setClickable(true);
        initRecordingView(false);
    }

    @Override
    public void onRecordingStarted() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the full length, for example 3S, before the countdown ticks take over.
                timer.setText(mDuration + "S");
            }
        });

        // A new timer is created on every start and replaces the previous reference.
        initCountDownTime();
        initRecordingView(true);
        startRecordingProgress();
    }

    @Override
    public void onRecordingStopped(String s) {
        if (isFromTemplate) {
            // Template flow returns the recorded file's full path with result code 1 and closes
            // the screen.
            Intent intent = new Intent();
            intent.putExtra("BUNDLE_RECORDING_PATH", mVideoFile.getFullPath());
            setResult(1, intent);
            finish();
        } else {
            if (!isDestroy) {
                startRecording.setClickable(true);
                // Calling onFinish directly only blanks the label; the timer itself is not
                // cancelled.
                mTimer.onFinish();
                initRecordingView(false);
            }
        }
    }

    @Override
    public void onRecordingSuccess() {

    }

    public void onSwitchCamera(boolean isFrontFacingCameraSelected) {
        // Relaunches this screen with the same extras plus the new camera choice. The recorder is
        // released first so the new instance can open the camera.
        final Intent intent = new Intent(VideoRecordingActivity.this, VideoRecordingActivity.class);
        final Bundle extras = getIntent().getExtras();

        if (extras == null) {
            // With no extras, an empty bundle is attached so only the camera flag is carried over.
            intent.putExtras(new Bundle());
        } else {
            intent.putExtras(getIntent().getExtras());
        }

        releaseAllResources();

        intent.putExtra(EXTRA_FRONT_FACING_CAMERA_SELECTED, isFrontFacingCameraSelected);

        startActivityForResult(intent, REQUEST_CODE_SWITCH_CAMERA);
        overridePendingTransition(R.anim.camera_alpha_enter, R.anim.camera_alpha_exit);
    }

    @OnClick({R.id.btn_conversions,
            R.id.btn_close,
            R.id.btn_menu,
            R.id.btn_switch_diy,
            R.id.btn_recording,
            R.id.btn_clock,
            R.id.btn_switch_screen})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_conversions:
                // Asks for the camera opposite to the one this instance uses.
                onSwitchCamera(!isFrontFacingCameraSelected);
                break;
            case R.id.btn_close:
                finish();
                break;
            case R.id.btn_menu:
                drawerCameraOperation.showPopupWindow();
                break;
            case R.id.btn_switch_diy:
                startActivity(new Intent(this, ChoiceLensActivity.class));
                break;
            case R.id.btn_recording:
                startRecording();
                break;
            case R.id.btn_clock:
                // The timer popup is shown anchored to the clock button.
                popupCameraTimer.showPopupWindow(imageClock);
                break;
        }
    }

    /**
     * Shows the remaining whole seconds in the timer label, so 2500 ms left shows 2S, and blanks
     * the label at the end. The null checks cover ticks that arrive after unbind has cleared the
     * label.
     */
    private class CountDownTime extends CountDownTimer {

        public CountDownTime(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (timer != null) {
                timer.setText("");
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (timer != null) {
                timer.setText(millisUntilFinished / 1000 + "S");
            }
        }
    }

}
