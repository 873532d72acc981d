// Stand-in for Qiniu short video's PLWatermarkSetting (com.qiniu.pili.droid.shortvideo). No frames
// are drawn by the stand-ins, so the watermark is ignored.
package com.qiniu.pili.droid.shortvideo;

public class PLWatermarkSetting {

    public PLWatermarkSetting setResourceId(int resourceId) {
        return this;
    }

    public PLWatermarkSetting setPosition(float x, float y) {
        return this;
    }

    public PLWatermarkSetting setSize(float width, float height) {
        return this;
    }

    public PLWatermarkSetting setAlpha(int alpha) {
        return this;
    }
}
