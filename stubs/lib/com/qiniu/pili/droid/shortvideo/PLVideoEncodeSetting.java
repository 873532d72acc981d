// Stand-in for Qiniu short video's PLVideoEncodeSetting (com.qiniu.pili.droid.shortvideo). The
// stand-ins copy samples without re-encoding, so these are ignored.
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;

public class PLVideoEncodeSetting {

    public enum VIDEO_ENCODING_SIZE_LEVEL { VIDEO_ENCODING_SIZE_LEVEL_1088P_1 }

    public enum ProfileMode { HIGH }

    public PLVideoEncodeSetting(Context context) {
    }

    public PLVideoEncodeSetting setEncodingSizeLevel(VIDEO_ENCODING_SIZE_LEVEL level) {
        return this;
    }

    public PLVideoEncodeSetting setEncodingBitrate(int bitrate) {
        return this;
    }

    public PLVideoEncodeSetting setEncodingFps(int fps) {
        return this;
    }

    public PLVideoEncodeSetting setProfileMode(ProfileMode mode) {
        return this;
    }

    public PLVideoEncodeSetting setHWCodecEnabled(boolean enabled) {
        return this;
    }
}
