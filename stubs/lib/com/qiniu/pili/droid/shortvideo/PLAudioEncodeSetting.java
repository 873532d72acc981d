// Stand-in for Qiniu short video's PLAudioEncodeSetting (com.qiniu.pili.droid.shortvideo).
package com.qiniu.pili.droid.shortvideo;

public class PLAudioEncodeSetting {

    public PLAudioEncodeSetting setHWCodecEnabled(boolean enabled) {
        return this;
    }
}
