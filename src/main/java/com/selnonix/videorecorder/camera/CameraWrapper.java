package com.selnonix.videorecorder.camera;

import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * The camera as the recorder needs it: opened by facing, previewed upright for the display
 * rotation, flash set, handed to MediaRecorder (unlocked) and taken back.
 */
@SuppressWarnings("deprecation")
public class CameraWrapper {

    private final NativeCamera mNativeCamera;
    private final int mDisplayRotation;
    private boolean mFrontFacing;

    public CameraWrapper(NativeCamera nativeCamera, int displayRotation) {
        mNativeCamera = nativeCamera;
        mDisplayRotation = displayRotation;
    }

    public Camera getCamera() {
        return mNativeCamera.getNativeCamera();
    }

    public boolean isOpen() {
        return mNativeCamera.isOpen();
    }

    /** Throws RuntimeException when the camera cannot be opened. */
    public void openCamera(boolean frontFacing) {
        mFrontFacing = frontFacing;
        mNativeCamera.openNativeCamera(frontFacing);
    }

    /**
     * Sets the largest preview size no wider than the recording, turns the preview upright and
     * starts it on the holder.
     */
    public void startPreview(SurfaceHolder holder, int videoWidth) throws IOException {
        Camera.Parameters parameters = mNativeCamera.getNativeCameraParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        Camera.Size best = null;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                if (size.width <= videoWidth && (best == null || size.width > best.width)) {
                    best = size;
                }
            }
        }
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
            mNativeCamera.updateNativeCameraParameters(parameters);
        }
        int orientation = getRotationCorrection();
        mNativeCamera.setDisplayOrientation(mFrontFacing ? (360 - orientation) % 360 : orientation);
        mNativeCamera.startPreview(holder);
    }

    public void stopPreview() {
        mNativeCamera.stopPreview();
    }

    /** 2: torch (shooting light), 1: flash on, anything else: off; where the camera has it. */
    public void setFlashMode(int flashMode) {
        Camera.Parameters parameters = mNativeCamera.getNativeCameraParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        String mode = flashMode == 2 ? Camera.Parameters.FLASH_MODE_TORCH
                : flashMode == 1 ? Camera.Parameters.FLASH_MODE_ON : Camera.Parameters.FLASH_MODE_OFF;
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            mNativeCamera.updateNativeCameraParameters(parameters);
        }
    }

    public void prepareCameraForRecording() {
        mNativeCamera.unlockNativeCamera();
    }

    public void lockCamera() {
        mNativeCamera.lockNativeCamera();
    }

    /** Degrees the recorded picture turns to stand upright on this display. */
    public int getRotationCorrection() {
        int degrees = 0;
        switch (mDisplayRotation) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
            default:
                break;
        }
        Camera.CameraInfo info = mNativeCamera.getCameraInfo();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation + degrees) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    public void releaseCamera() {
        mNativeCamera.releaseNativeCamera();
    }
}
