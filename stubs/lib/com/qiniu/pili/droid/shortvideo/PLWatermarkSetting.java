// Stand-in for Qiniu short video's PLWatermarkSetting (com.qiniu.pili.droid.shortvideo). No frames
// are drawn by the stand-ins, so the watermark is only kept.
package com.qiniu.pili.droid.shortvideo;

public class PLWatermarkSetting {

    private int resourceId;
    private float x;
    private float y;
    private float width;
    private float height;
    private int alpha = 255;

    public PLWatermarkSetting setResourceId(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public PLWatermarkSetting setPosition(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public PLWatermarkSetting setSize(float width, float height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public PLWatermarkSetting setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }
}
