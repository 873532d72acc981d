// Stand-in for Qiniu short video's PLRecordSetting (com.qiniu.pili.droid.shortvideo).
package com.qiniu.pili.droid.shortvideo;

public class PLRecordSetting {

    private String videoFilepath;

    /**
     * Ignored here; the SDK stops recording at this length.
     */
    public PLRecordSetting setMaxRecordDuration(long maxRecordDuration) {
        return this;
    }

    public PLRecordSetting setVideoCacheDir(String videoCacheDir) {
        return this;
    }

    public PLRecordSetting setVideoFilepath(String videoFilepath) {
        this.videoFilepath = videoFilepath;
        return this;
    }

    public String getVideoFilepath() {
        return videoFilepath;
    }
}
