// Stand-in for Qiniu short video's PLShortVideoEditor (com.qiniu.pili.droid.shortvideo). No GL
// preview and no filters here: save() writes the source video to the destination as it is (the
// source removed unless kept) and reports it on the main thread.
package com.qiniu.pili.droid.shortvideo;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class PLShortVideoEditor {

    private final PLVideoEditSetting setting;
    private PLVideoSaveListener saveListener;

    public PLShortVideoEditor(GLSurfaceView preview, PLVideoEditSetting setting) {
        this.setting = setting;
    }

    public void setBuiltinFilter(String filterName) {
    }

    /**
     * Ignored here, so the saved file has no watermark, while the SDK's editor draws it into the
     * saved video.
     */
    public void setWatermark(PLWatermarkSetting watermark) {
    }

    public void setVideoSaveListener(PLVideoSaveListener listener) {
        saveListener = listener;
    }

    public void startPlayback() {
    }

    public void stopPlayback() {
    }

    public void save() {
        final PLVideoSaveListener listener = saveListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean saved;
                try {
                    File source = new File(setting.getSourceFilepath());
                    File dest = new File(setting.getDestFilepath());
                    dest.getParentFile().mkdirs();
                    Files.copy(source.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    if (!setting.isKeepOriginFile()) {
                        source.delete();
                    }
                    saved = true;
                } catch (IOException | RuntimeException e) {
                    saved = false;
                }
                final boolean success = saved;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (success) {
                            // Progress jumps straight to 1 after the copy, with no earlier
                            // updates, while the SDK's editor reports progress as it encodes.
                            listener.onProgressUpdate(1f);
                            listener.onSaveVideoSuccess(setting.getDestFilepath());
                        } else {
                            listener.onSaveVideoFailed(PLShortVideoComposer.ERROR_IO);
                        }
                    }
                });
            }
        }).start();
    }
}
