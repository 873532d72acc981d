/*
 * Callbacks a VideoRecorder uses to report recording start, stop, success and failure.
 */
package com.selnonix.videorecorder.recorder;

public interface VideoRecorderInterface {

    void onRecordingStarted();

    void onRecordingStopped(String message);

    void onRecordingSuccess();

    void onRecordingFailed(String message);
}
