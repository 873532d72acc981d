/*
 * Records one section with ShootActivity from the clip that Creation.clip makes, named by the
 * pldroid.camera.clip system property. It then checks that record.mp4 is written once recording
 * stops.
 */
package com.galdenix.view;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

/** Shooting through the Qiniu recorder: one section recorded, joined into the record file. */
@RunWith(RobolectricTestRunner.class)
public class ShootActivityTest {

    @After
    public void cameraOff() {
        // System properties last for the whole JVM, so clearing this one after each test keeps
        // later tests from reading this clip.
        System.clearProperty("pldroid.camera.clip");
    }

    @Test
    public void sectionJoinedIntoRecordFile() throws IOException {
        File seen = Creation.clip(Constants.BASE_PATH + "camera", "seen.mp4", 3000);
        System.setProperty("pldroid.camera.clip", seen.getPath());
        ShootActivity screen = Robolectric.buildActivity(ShootActivity.class).setup().get();
        View start = screen.findViewById(R.id.btn_start);
        View toDiy = screen.findViewById(R.id.btn_switch_diy);

        // The first press starts a section and the second stops it; the diy switch becoming
        // visible is the sign that the joined record file is ready.
        start.performClick();
        start.performClick();
        TestUtil.await(() -> toDiy.getVisibility() == View.VISIBLE);
        assertTrue(new File(Constants.BASE_PATH + "record.mp4").exists());
    }
}
