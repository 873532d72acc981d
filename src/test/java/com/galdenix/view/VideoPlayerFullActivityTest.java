/*
 * Opens VideoPlayerFullActivity with a local path and checks that the SampleCoverVideo player
 * receives that path unchanged. The player's back button must finish the activity. Once the
 * lifecycle has run to destroy, the stored template id must be cleared.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.galdenix.R;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.view.widget.SampleCoverVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The full-screen player: plays the given video; back closes it and forgets the chosen template. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerFullActivityTest {

    @Test
    public void playsGivenVideoAndBackCloses() {
        Context app = RuntimeEnvironment.getApplication();
        // A template id is stored first, so the later check can tell clearing apart from never
        // having been set.
        SharedPreferencesUtil.setParam(app, "SHARE_TEMPLATE_ID", "t1");
        Intent intent = new Intent(app, VideoPlayerFullActivity.class).putExtra("VIDEO_VIDEO_PATH", "/sdcard/DCIM/shot.mp4");
        ActivityController<VideoPlayerFullActivity> controller = Robolectric.buildActivity(VideoPlayerFullActivity.class, intent).setup();
        SampleCoverVideo player = controller.get().findViewById(R.id.video_player);
        assertEquals("/sdcard/DCIM/shot.mp4", player.getUrl());

        player.getBackButton().performClick();
        assertTrue(controller.get().isFinishing());
        // isFinishing does not run the remaining lifecycle callbacks, so the controller drives
        // pause, stop and destroy; the id is only expected empty after that.
        controller.pause().stop().destroy();
        // The default passed is t1, so a missing key would fail this check; only an explicitly
        // stored empty value passes.
        assertEquals("", SharedPreferencesUtil.getParam(app, "SHARE_TEMPLATE_ID", "t1"));
    }
}
