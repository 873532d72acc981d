// Stand-in for Qiniu short video's PLUploadProgressListener (com.qiniu.pili.droid.shortvideo).
package com.qiniu.pili.droid.shortvideo;

public interface PLUploadProgressListener {

    /** percentage from 0 to 1. */
    void onUploadProgress(String filepath, double percentage);
}
