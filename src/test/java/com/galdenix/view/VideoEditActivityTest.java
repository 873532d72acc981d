/*
 * Checks VideoEditActivity's save path. Given a recorded clip through MP4_PATH, the toolbar action
 * must finish the activity with RESULT_OK and a VIDEO_VIDEO_PATH inside the cropping folder. With
 * no edits made, the saved file must match the source byte for byte.
 */
package com.galdenix.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.utils.Constants;
import com.galdenix.view.qiniu.VideoEditActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VideoEditActivityTest {

    @Test
    public void savesTheEditedClipAndReturnsItsPath() throws Exception {
        File clip = Creation.clip(Constants.LENS_RECORDING_PATH, "edit.mp4", 3000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoEditActivity.class)
                .putExtra("MP4_PATH", clip.getPath());
        VideoEditActivity activity = Robolectric.buildActivity(VideoEditActivity.class, intent).setup().get();

        Creation.click(activity.findViewById(R.id.toolbar_sub_title));
        // Saving completes after the click returns, so the test waits for finish() before reading
        // the result.
        TestUtil.await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File edited = new File(shadowOf(activity).getResultIntent().getStringExtra("VIDEO_VIDEO_PATH"));
        // Compares absolute paths, so a relative cropping path constant still matches the parent
        // of the returned file.
        assertEquals(new File(Constants.LENS_CROPPING_PATH).getAbsolutePath(), edited.getParent());
        // Byte equality is expected only because nothing was changed before saving.
        assertArrayEquals(Files.readAllBytes(clip.toPath()), Files.readAllBytes(edited.toPath()));
    }
}
