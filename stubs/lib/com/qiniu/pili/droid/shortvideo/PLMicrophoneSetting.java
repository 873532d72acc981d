// Stand-in for Qiniu short video's PLMicrophoneSetting (com.qiniu.pili.droid.shortvideo).
package com.qiniu.pili.droid.shortvideo;

public class PLMicrophoneSetting {
}
