// Stand-in for Qiniu short video's PLUploadSetting (com.qiniu.pili.droid.shortvideo).
package com.qiniu.pili.droid.shortvideo;

public class PLUploadSetting {
}
