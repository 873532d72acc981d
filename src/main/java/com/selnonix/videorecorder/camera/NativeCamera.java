/*
 * Opens one camera by facing, remembers its id for later info lookups and passes preview,
 * parameter and lock calls straight to it. Apart from isOpen, getCameraInfo and
 * releaseNativeCamera, every method uses the camera directly, so openNativeCamera must have
 * succeeded first.
 */
package com.selnonix.videorecorder.camera;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Holds the android.hardware.Camera that is open.
 */
@SuppressWarnings("deprecation")
public class NativeCamera {

    private Camera camera;
    private int cameraId;

    /** Opens the first camera facing that way, or camera 0. Throws RuntimeException if busy. */
    public void openNativeCamera(boolean frontFacing) {
        int facing = frontFacing ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        // Reset on each open so that with no camera facing that way camera 0 is used; e.g. a
        // device with only a back camera opens it for a front request.
        cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                cameraId = i;
                break;
            }
        }
        camera = Camera.open(cameraId);
    }

    public Camera getNativeCamera() {
        return camera;
    }

    public boolean isOpen() {
        return camera != null;
    }

    public Camera.CameraInfo getCameraInfo() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        // Uses the id of the last open, so it describes the camera opened most recently.
        Camera.getCameraInfo(cameraId, info);
        return info;
    }

    public Camera.Parameters getNativeCameraParameters() {
        return camera.getParameters();
    }

    public void updateNativeCameraParameters(Camera.Parameters parameters) {
        camera.setParameters(parameters);
    }

    public void setDisplayOrientation(int degrees) {
        camera.setDisplayOrientation(degrees);
    }

    public void startPreview(SurfaceHolder holder) throws IOException {
        camera.setPreviewDisplay(holder);
        camera.startPreview();
    }

    public void stopPreview() {
        camera.stopPreview();
    }

    public void unlockNativeCamera() {
        // Unlocking lets another process such as MediaRecorder use the camera; lock takes it back
        // before this object uses it again.
        camera.unlock();
    }

    public void lockNativeCamera() {
        camera.lock();
    }

    public void releaseNativeCamera() {
        if (camera != null) {
            camera.release();
            // Cleared so isOpen turns false and a second release does nothing.
            camera = null;
        }
    }
}
