/*
 * Drives TemplateActivity through one template shot. It loads template t1 from StubServer, starts
 * VideoRecordingActivity from the first row, and feeds a recorded clip back as that activity's
 * result. It then checks that the toolbar action opens DiyActivity with exactly that clip. The DIY
 * step is only checked after the recording result has been delivered.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.bean.FileEntity;
import com.galdenix.stub.StubServer;
import com.galdenix.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TemplateActivityTest {

    @Test
    public void recordsAShotThenOpensDiyWithItsClip() throws Exception {
        // StubServer must be running before setup, because the template rows are loaded from it
        // right after.
        StubServer.ensureStarted();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateActivity.class)
                .putExtra("BUNDLE_TEMPLATE_ID", "t1");
        TemplateActivity activity = Robolectric.buildActivity(TemplateActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Waits for the three rows of template t1 to load; clicking row 0 before then would find
        // no row.
        TestUtil.await(() -> list.getAdapter().getItemCount() == 3);

        Creation.row(list, 0).findViewById(R.id.btn_start_recording).performClick();
        Intent recording = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoRecordingActivity.class.getName(), recording.getComponent().getClassName());
        // The template's duration travels to the recorder as the int extra 6.
        assertEquals(6, recording.getIntExtra("BUNDLE_TEMPLATE_DURATION", 0));
        File clip = Creation.clip(Constants.LENS_RECORDING_PATH, "shot.mp4", 6000);
        // Result code 1 with BUNDLE_RECORDING_PATH is what VideoRecordingActivity returns for a
        // template shot, as its own test asserts.
        shadowOf(activity).receiveResult(recording, 1, new Intent().putExtra("BUNDLE_RECORDING_PATH", clip.getPath()));

        Creation.click(activity.findViewById(R.id.toolbar_sub_title));
        Intent diy = shadowOf(activity).getNextStartedActivity();
        assertEquals(DiyActivity.class.getName(), diy.getComponent().getClassName());
        // The clips arrive as a serialized list of FileEntity. One entry carrying the recorded
        // path shows the result was attached to the shot.
        List<FileEntity> clips = (List<FileEntity>) diy.getSerializableExtra("BUNDLE_VIDEO");
        assertEquals(1, clips.size());
        assertEquals(clip.getPath(), clips.get(0).getPath());
    }
}
