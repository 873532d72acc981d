// Stand-in for Qiniu short video's PLAudioEncodeSetting (com.qiniu.pili.droid.shortvideo).
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {

    private boolean hwCodecEnabled;

    public PLAudioEncodeSetting setHWCodecEnabled(boolean enabled) {
        hwCodecEnabled = enabled;
        return this;
    }
}
