/*
 * Fixed capture presets, one constant each: a resolution as pixel width and height (720p is 1280
 * by 720), and a quality as a bits-per-pixel figure (HIGH is 0.25).
 */
package com.selnonix.videorecorder.configuration;

public class PredefinedCaptureConfigurations {

    public enum CaptureResolution {
        RES_720P(1280, 720);

        public final int width;
        public final int height;

        CaptureResolution(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** Bits per pixel per frame of the video bit rate. */
    public enum CaptureQuality {
        HIGH(0.25f);

        public final float bitsPerPixel;

        CaptureQuality(float bitsPerPixel) {
            this.bitsPerPixel = bitsPerPixel;
        }
    }
}
