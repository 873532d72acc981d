// Stand-in for Qiniu short video's PLShortVideoRecorder (com.qiniu.pili.droid.shortvideo). Its
// camera is a setting: system property pldroid.camera.clip names the video the camera "sees".
// Each section between beginSection and endSection takes that clip; concatSections joins the
// sections into the record setting's file through the composer. Without the setting, beginSection
// reports an error and records nothing.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class PLShortVideoRecorder {

    public static final int ERROR_SETUP_CAMERA_FAILED = 4;
    static final int ERROR_NO_SECTIONS = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> sections = new ArrayList<>();
    private PLRecordStateListener listener;
    private PLRecordSetting recordSetting;
    private boolean recording;

    public void setRecordStateListener(PLRecordStateListener listener) {
        this.listener = listener;
    }

    public void prepare(GLSurfaceView preview, PLCameraSetting cameraSetting, PLMicrophoneSetting microphoneSetting,
                        PLVideoEncodeSetting videoEncodeSetting, PLAudioEncodeSetting audioEncodeSetting,
                        Object faceBeautySetting, PLRecordSetting recordSetting) {
        this.recordSetting = recordSetting;
    }

    public void setWatermark(PLWatermarkSetting watermark) {
    }

    /** Camera opened: the listener hears onReady. */
    public void resume() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onReady();
                }
            }
        });
    }

    public void pause() {
        endSection();
    }

    public boolean beginSection() {
        if (recording) {
            return false;
        }
        if (System.getProperty("pldroid.camera.clip") == null) {
            if (listener != null) {
                listener.onError(ERROR_SETUP_CAMERA_FAILED);
            }
            return false;
        }
        // No onSectionRecording progress follows, and the record setting's maximum length never
        // ends a section, unlike in the SDK.
        recording = true;
        if (listener != null) {
            listener.onRecordStarted();
        }
        return true;
    }

    public boolean endSection() {
        if (!recording) {
            return false;
        }
        recording = false;
        sections.add(System.getProperty("pldroid.camera.clip"));
        if (listener != null) {
            listener.onRecordStopped();
            // Both durations are always 0 here, where the SDK passes the section's length and the
            // total length; only the count is meaningful.
            listener.onSectionIncreased(0, 0, sections.size());
        }
        return true;
    }

    public void concatSections(final PLVideoSaveListener saveListener) {
        if (sections.isEmpty()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    saveListener.onSaveVideoFailed(ERROR_NO_SECTIONS);
                }
            });
            return;
        }
        final List<String> clips = new ArrayList<>(sections);
        new Thread(new Runnable() {
            @Override
            public void run() {
                PLShortVideoComposer.compose(clips, recordSetting.getVideoFilepath(), saveListener);
            }
        }).start();
    }

    public void destroy() {
        recording = false;
        sections.clear();
    }
}
