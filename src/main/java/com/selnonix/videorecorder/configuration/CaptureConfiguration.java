/*
 * Holds the recorder settings built from a resolution and a quality: the Builder fills width,
 * height and a bit rate derived from them, plus an optional duration cap, while format, codecs and
 * frame rate are fixed.
 */
package com.selnonix.videorecorder.configuration;

import android.media.MediaRecorder;

import com.selnonix.videorecorder.configuration.PredefinedCaptureConfigurations.CaptureQuality;
import com.selnonix.videorecorder.configuration.PredefinedCaptureConfigurations.CaptureResolution;

/**
 * What the MediaRecorder is set to: MPEG-4 with H.264 video and AAC audio, size, frame rate,
 * bit rate and the longest recording.
 */
public class CaptureConfiguration {

    public static final int FRAME_RATE = 30;
    /**
     * Kept when maxDuration is never called.
     */
    public static final int NO_DURATION_LIMIT = -1;

    private int videoWidth;
    private int videoHeight;
    private int bitrate;
    private int maxDurationMs = NO_DURATION_LIMIT;

    /**
     * Private so that instances come only from the Builder.
     */
    private CaptureConfiguration() {
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoBitrate() {
        return bitrate;
    }

    public int getVideoFramerate() {
        return FRAME_RATE;
    }

    public int getMaxCaptureDuration() {
        return maxDurationMs;
    }

    public int getOutputFormat() {
        return MediaRecorder.OutputFormat.MPEG_4;
    }

    public int getVideoEncoder() {
        return MediaRecorder.VideoEncoder.H264;
    }

    public int getAudioEncoder() {
        return MediaRecorder.AudioEncoder.AAC;
    }

    public static class Builder {

        private final CaptureConfiguration configuration = new CaptureConfiguration();

        public Builder(CaptureResolution resolution, CaptureQuality quality) {
            configuration.videoWidth = resolution.width;
            configuration.videoHeight = resolution.height;
            // Bits per second from pixels per frame, frames per second and bits per pixel; e.g.
            // 1280 x 720 at 30 fps and 0.1 bits per pixel gives 921600 x 30 x 0.1 = 2764800.
            configuration.bitrate = (int) (resolution.width * resolution.height * FRAME_RATE * quality.bitsPerPixel);
        }

        /** In seconds. */
        public Builder maxDuration(int maxDurationSec) {
            // Seconds to milliseconds, e.g. 60 becomes 60000.
            configuration.maxDurationMs = maxDurationSec * 1000;
            return this;
        }

        public CaptureConfiguration build() {
            // Returns the same instance on each call, so builder calls made after build also
            // change it.
            return configuration;
        }
    }
}
