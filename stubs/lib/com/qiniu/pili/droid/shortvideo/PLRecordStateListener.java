// Stand-in for Qiniu short video's PLRecordStateListener (com.qiniu.pili.droid.shortvideo).
package com.qiniu.pili.droid.shortvideo;

public interface PLRecordStateListener {

    void onReady();

    void onError(int code);

    void onDurationTooShort();

    void onRecordStarted();

    void onSectionRecording(long sectionDurationMs, long videoDurationMs, int sectionCount);

    void onSectionIncreased(long incDuration, long totalDuration, int sectionCount);

    void onSectionDecreased(long decDuration, long totalDuration, int sectionCount);

    void onRecordStopped();

    void onRecordCompleted();
}
