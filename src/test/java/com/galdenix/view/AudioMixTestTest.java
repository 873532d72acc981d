/*
 * Places a two-second clip named 02.mp4 at the top of external storage, opens AudioMixTest,
 * presses its watermark button and waits for the success toast before checking that f2.mp4 was
 * written beside it.
 */
package com.galdenix.view;

import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.galdenix.R;
import com.galdenix.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/** AudioMixTest: its fixed video saved, watermarked, to its fixed output. */
@RunWith(RobolectricTestRunner.class)
public class AudioMixTestTest {

    @Test
    public void videoSavedToOutput() throws IOException {
        String root = Environment.getExternalStorageDirectory().getPath();
        // The clip is made before the activity starts, as the screen works on that fixed path.
        Creation.clip(root, "02.mp4", 2000);
        AudioMixTest screen = Robolectric.buildActivity(AudioMixTest.class).setup().get();

        screen.findViewById(R.id.addmarks_button).performClick();
        TestUtil.await(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(new File(root, "f2.mp4").exists());
    }
}
