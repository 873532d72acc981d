/*
 * Runs one camera recording session on a preview surface. The constructor opens the camera through
 * the CameraWrapper and starts the preview once the holder's surface is valid, either right away
 * or later from surfaceCreated. toggleRecording switches between startRecording, which builds and
 * starts a fresh MediaRecorder from the CaptureConfiguration, and stopRecording, which stops and
 * releases it; onInfo also calls stopRecording when the duration or file-size limit is hit.
 * mRecorder and isRecording are the shared state these steps keep in step, and each outcome goes
 * to the VideoRecorderInterface. After releaseAllResources nulls the wrapper, toggleRecording
 * throws AlreadyUsedException.
 */
package com.selnonix.videorecorder.recorder;

import android.media.MediaRecorder;
import android.util.Log;
import android.view.SurfaceHolder;

import com.selnonix.videorecorder.VideoFile;
import com.selnonix.videorecorder.camera.CameraWrapper;
import com.selnonix.videorecorder.configuration.CaptureConfiguration;

/**
 * Records the camera into the VideoFile's path with MediaRecorder. The camera opens and its
 * preview runs on the holder from construction; toggleRecording starts and stops a recording,
 * which also stops by itself at the configuration's longest duration.
 */
@SuppressWarnings("deprecation")
public class VideoRecorder implements MediaRecorder.OnInfoListener, SurfaceHolder.Callback {

    private static final String TAG = VideoRecorder.class.getSimpleName();

    private final VideoRecorderInterface mRecorderInterface;
    private final CaptureConfiguration mCaptureConfiguration;
    private final VideoFile mVideoFile;
    private final SurfaceHolder mPreviewHolder;
    /**
     * Not final because releaseAllResources sets it to null, and toggleRecording, surfaceDestroyed
     * and releaseAllResources read null as released.
     */
    private CameraWrapper mCameraWrapper;
    /**
     * Non-null only from the moment startRecording builds it until releaseRecorder; each recording
     * gets a new MediaRecorder.
     */
    private MediaRecorder mRecorder;
    /**
     * Set only after MediaRecorder.start succeeds and cleared by stopRecording; it picks the
     * direction of toggleRecording and keeps surfaceDestroyed from stopping the preview during a
     * recording.
     */
    private boolean isRecording = false;

    public VideoRecorder(VideoRecorderInterface recorderInterface, CaptureConfiguration captureConfiguration,
                         VideoFile videoFile, CameraWrapper cameraWrapper, SurfaceHolder previewHolder,
                         boolean useFrontFacingCamera) {
        mRecorderInterface = recorderInterface;
        mCaptureConfiguration = captureConfiguration;
        mVideoFile = videoFile;
        mCameraWrapper = cameraWrapper;
        mPreviewHolder = previewHolder;
        // If opening fails, the constructor reports onRecordingFailed and returns before
        // registering the surface callback, so no preview ever starts. The wrapper is still set,
        // so a later toggleRecording relies on the wrapper's isOpen to throw AlreadyUsedException.
        try {
            mCameraWrapper.openCamera(useFrontFacingCamera);
        } catch (RuntimeException e) {
            Log.e(TAG, "Unable to open camera", e);
            mRecorderInterface.onRecordingFailed("Unable to open camera");
            return;
        }
        // The callback covers a surface that is created later. When the holder already has a valid
        // surface, surfaceCreated may already have passed, so the preview is started here instead.
        mPreviewHolder.addCallback(this);
        if (mPreviewHolder.getSurface() != null && mPreviewHolder.getSurface().isValid()) {
            startPreview();
        }
    }

    private void startPreview() {
        try {
            // The preview gets the configured video width, and failures are only logged. This runs
            // again on every surfaceCreated.
            mCameraWrapper.startPreview(mPreviewHolder, mCaptureConfiguration.getVideoWidth());
        } catch (Exception e) {
            Log.e(TAG, "Unable to start preview", e);
        }
    }

    /**
     * Starts a recording, or stops the one running. The position goes into the file's metadata.
     */
    public void toggleRecording(int flashMode, String latitude, String longitude) throws AlreadyUsedException {
        // A null wrapper means releaseAllResources has run; a wrapper that reports not open gets
        // the same exception.
        if (mCameraWrapper == null || !mCameraWrapper.isOpen()) {
            throw new AlreadyUsedException();
        }
        if (isRecording) {
            // A stop by the user passes no message, unlike the limit stops that come from onInfo.
            stopRecording(null);
        } else {
            startRecording(flashMode, latitude, longitude);
        }
    }

    private void startRecording(int flashMode, String latitude, String longitude) {
        try {
            // Flash and camera preparation come before the MediaRecorder takes over the camera.
            mCameraWrapper.setFlashMode(flashMode);
            mCameraWrapper.prepareCameraForRecording();
            // MediaRecorder needs this order: camera and sources, then output format, then size,
            // frame rate, bit rate and encoders, then the output file and prepare. A step out of
            // order throws IllegalStateException, which the catch below turns into
            // onRecordingFailed.
            mRecorder = new MediaRecorder();
            mRecorder.setCamera(mCameraWrapper.getCamera());
            mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mRecorder.setOutputFormat(mCaptureConfiguration.getOutputFormat());
            mRecorder.setVideoSize(mCaptureConfiguration.getVideoWidth(), mCaptureConfiguration.getVideoHeight());
            mRecorder.setVideoFrameRate(mCaptureConfiguration.getVideoFramerate());
            mRecorder.setVideoEncodingBitRate(mCaptureConfiguration.getVideoBitrate());
            mRecorder.setVideoEncoder(mCaptureConfiguration.getVideoEncoder());
            mRecorder.setAudioEncoder(mCaptureConfiguration.getAudioEncoder());
            mRecorder.setOutputFile(mVideoFile.getFullPath());
            // MediaRecorder reads this in milliseconds; when the limit is reached, onInfo gets
            // MAX_DURATION_REACHED and stops the recording.
            mRecorder.setMaxDuration(mCaptureConfiguration.getMaxCaptureDuration());
            mRecorder.setOrientationHint(mCameraWrapper.getRotationCorrection());
            // A null or non-numeric latitude or longitude throws here, and the recording then
            // fails through the catch below; for example, "28.2282" parses to 28.2282f.
            mRecorder.setLocation(Float.parseFloat(latitude), Float.parseFloat(longitude));
            mRecorder.setPreviewDisplay(mPreviewHolder.getSurface());
            mRecorder.setOnInfoListener(this);
            mRecorder.prepare();
            mRecorder.start();
        } catch (Exception e) {
            Log.e(TAG, "Unable to record video", e);
            releaseRecorder();
            mRecorderInterface.onRecordingFailed("Unable to record video");
            return;
        }
        // Set only after start returns, so a failed start is never treated as running.
        isRecording = true;
        mRecorderInterface.onRecordingStarted();
    }

    /**
     * Stops a running recording; the message goes to onRecordingStopped.
     */
    public void stopRecording(String message) {
        // A call while nothing is recording returns without reporting anything.
        if (!isRecording) {
            return;
        }
        // MediaRecorder.stop throws RuntimeException when no valid data was recorded, for example
        // on a stop right after start. onRecordingSuccess is then skipped, but the cleanup and
        // onRecordingStopped below still run.
        try {
            mRecorder.stop();
            mRecorderInterface.onRecordingSuccess();
        } catch (RuntimeException e) {
            Log.e(TAG, "Failed to stop recording", e);
        }
        // Cleanup runs on both paths: the recorder is released and the camera relocked.
        // onRecordingStopped comes last, after onRecordingSuccess when there was one.
        isRecording = false;
        releaseRecorder();
        mRecorderInterface.onRecordingStopped(message);
    }

    @Override
    public void onInfo(MediaRecorder mr, int what, int extra) {
        // Only the duration and file-size limits stop the recording, each with its own message for
        // onRecordingStopped; other info codes are ignored.
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            stopRecording("Capture stopped - Max duration limit reached");
        } else if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
            stopRecording("Capture stopped - Max file size reached");
        }
    }

    /**
     * Nulling mRecorder makes a second call do nothing, and lockCamera runs only when a recorder
     * had been built.
     */
    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
            mCameraWrapper.lockCamera();
        }
    }

    /**
     * The recorder is released first. The callback is then removed so no later surfaceCreated
     * restarts the preview, and only after that are the preview stopped and the camera released. A
     * null wrapper makes a repeat call return at once.
     */
    public void releaseAllResources() {
        if (mCameraWrapper == null) {
            return;
        }
        releaseRecorder();
        mPreviewHolder.removeCallback(this);
        if (mCameraWrapper.isOpen()) {
            mCameraWrapper.stopPreview();
        }
        mCameraWrapper.releaseCamera();
        mCameraWrapper = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // During a recording the preview is left running. Otherwise it stops with its surface, and
        // the next surfaceCreated restarts it.
        if (mCameraWrapper != null && mCameraWrapper.isOpen() && !isRecording) {
            mCameraWrapper.stopPreview();
        }
    }
}
