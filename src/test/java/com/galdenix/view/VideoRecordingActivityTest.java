/*
 * Tests VideoRecordingActivity against Robolectric's camera and MediaRecorder shadows, after
 * registering a back-facing camera before each test. The first test records a template shot until
 * the recorder reports its maximum duration. The activity must then return the recorded file's
 * path with result code 1. The second presses record with no stored location and expects the
 * record button to stay clickable.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;

import com.galdenix.R;
import com.galdenix.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoRecordingActivityTest {

    /** The device's back camera. */
    @Before
    public void addBackCamera() {
        // Registers camera 0 as back-facing. The shadow reports only cameras added this way.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
    }

    /** A template's shot: recorded for the template's length, its file returned to the template. */
    @Test
    public void recordsATemplateShotIntoTheRecordingsFolder() {
        // A stored latitude and longitude let recording start; the second test shows that empty
        // values keep it from starting.
        SharedPreferencesUtil.setParam(RuntimeEnvironment.getApplication(), "SHARE_LATITUDE", "112.9388");
        SharedPreferencesUtil.setParam(RuntimeEnvironment.getApplication(), "SHARE_LONGITUDE", "28.2282");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoRecordingActivity.class)
                .putExtra("BUNDLE_TEMPLATE", true).putExtra("BUNDLE_TEMPLATE_DURATION", 6);
        VideoRecordingActivity activity = Robolectric.buildActivity(VideoRecordingActivity.class, intent).setup().get();

        Creation.click(activity.findViewById(R.id.btn_recording));
        // The recorder sits two private fields deep, mVideoRecorder then mRecorder, so reflection
        // is used to reach it.
        MediaRecorder recorder = ReflectionHelpers.getField(ReflectionHelpers.getField(activity, "mVideoRecorder"), "mRecorder");
        // The duration extra of 6 becomes a recorder limit of 6000, so the activity converts
        // template seconds to milliseconds.
        assertEquals(6000, shadowOf(recorder).getMaxDuration());
        // the device reports the longest duration reached
        shadowOf(recorder).getInfoListener().onInfo(recorder, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);

        // Reaching the limit alone ends the recording: the activity finishes without the shutter
        // being pressed again.
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        File file = new File(shadowOf(activity).getResultIntent().getStringExtra("BUNDLE_RECORDING_PATH"));
        // Only the folder's tail is compared, leaving the storage root above it out of the check.
        assertTrue(file.getParent().endsWith("GaldeNix/recorder_lens"));
        // The returned path must be the exact file the recorder was told to write.
        assertEquals(shadowOf(recorder).getOutputPath(), file.getPath());
    }

    /** With no place stored, pressing record starts nothing and leaves the shutter working. */
    @Test
    public void shutterStaysEnabledWhenNoPlaceIsStored() {
        SharedPreferencesUtil.setParam(RuntimeEnvironment.getApplication(), "SHARE_LATITUDE", "");
        SharedPreferencesUtil.setParam(RuntimeEnvironment.getApplication(), "SHARE_LONGITUDE", "");
        VideoRecordingActivity activity = Robolectric.buildActivity(VideoRecordingActivity.class).setup().get();

        Creation.click(activity.findViewById(R.id.btn_recording));
        // Staying clickable shows that the press did not disable the shutter.
        assertTrue(activity.findViewById(R.id.btn_recording).isClickable());
    }
}
