package com.selnonix.videorecorder.configuration;

public class PredefinedCaptureConfigurations {

    public enum CaptureResolution {
        RES_1080P(1920, 1080), RES_720P(1280, 720), RES_480P(640, 480);

        public final int width;
        public final int height;

        CaptureResolution(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** Bits per pixel per frame of the video bit rate. */
    public enum CaptureQuality {
        HIGH(0.25f), MEDIUM(0.15f), LOW(0.08f);

        public final float bitsPerPixel;

        CaptureQuality(float bitsPerPixel) {
            this.bitsPerPixel = bitsPerPixel;
        }
    }
}
