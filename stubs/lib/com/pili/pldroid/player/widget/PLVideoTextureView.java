// Stand-in for PLDroidPlayer (com.pili.pldroid.player), which no registry serves: a video view
// that keeps its path and play state and reports the first start as rendering; it decodes
// no video. A captured image is the view drawn into a JPEG.
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnImageCapturedListener;
import com.pili.pldroid.player.PLOnInfoListener;

import java.io.ByteArrayOutputStream;

public class PLVideoTextureView extends FrameLayout implements IMediaController.MediaPlayerControl {
    public static final int ASPECT_RATIO_PAVED_PARENT = 2;

    private String videoPath;
    private boolean playing;
    private boolean rendered;
    private View bufferingIndicator;
    private PLOnInfoListener onInfoListener;
    private PLOnImageCapturedListener onImageCapturedListener;

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoPath(String path) {
        videoPath = path;
        playing = false;
        rendered = false;
    }

    /**
     * Ignored in this stub; the library's view passes these options on to its player.
     */
    public void setAVOptions(AVOptions options) {
    }

    /**
     * Ignored in this stub; the library's view fits the video to the view by this ratio.
     */
    public void setDisplayAspectRatio(int ratio) {
    }

    /**
     * Ignored in this stub; the library's view restarts the video when it reaches the end.
     */
    public void setLooping(boolean looping) {
    }

    public void setMirror(boolean mirror) {
        setScaleX(mirror ? -1 : 1);
    }

    public void setBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setMediaController(IMediaController controller) {
        if (controller != null) {
            controller.setMediaPlayer(this);
            controller.setAnchorView(this);
        }
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnImageCapturedListener(PLOnImageCapturedListener listener) {
        onImageCapturedListener = listener;
    }

    @Override
    public void start() {
        if (videoPath == null) {
            return;
        }
        playing = true;
        if (bufferingIndicator != null) {
            bufferingIndicator.setVisibility(GONE);
        }
        if (!rendered) {
            rendered = true;
            if (onInfoListener != null) {
                onInfoListener.onInfo(PLOnInfoListener.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            }
        }
    }

    @Override
    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        playing = false;
        rendered = false;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    public void captureImage(long delayMs) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (onImageCapturedListener == null || getWidth() == 0 || getHeight() == 0) {
                    return;
                }
                Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
                draw(new Canvas(bitmap));
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                onImageCapturedListener.onImageCaptured(out.toByteArray());
            }
        }, delayMs);
    }
}
