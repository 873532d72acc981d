package com.galdenix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoTrimmerActivityTest {

    @Test
    public void trimsTheClipIntoTheCroppingFolder() throws Exception {
        File clip = Creation.clip(Constants.LENS_RECORDING_PATH, "trim.mp4", 4000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTrimmerActivity.class)
                .putExtra("VIDEO_VIDEO_PATH", clip.getPath());
        VideoTrimmerActivity activity = Robolectric.buildActivity(VideoTrimmerActivity.class, intent).setup().get();

        activity.findViewById(R.id.trimmer_save).performClick();
        TestUtil.await(activity::isFinishing);

        assertEquals(10001, shadowOf(activity).getResultCode());
        File trimmed = new File(shadowOf(activity).getResultIntent().getStringExtra("VIDEO_VIDEO_PATH"));
        assertEquals(new File(Constants.LENS_CROPPING_PATH).getAbsolutePath(), trimmed.getParent());
        assertTrue(trimmed.length() > 0);
    }
}
