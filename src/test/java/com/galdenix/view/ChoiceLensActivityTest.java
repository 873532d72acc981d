/*
 * Opens ChoiceLensActivity in choice mode with one clip in the recordings folder, opens the first
 * tab's day group and works on the recording under it. Ticking and confirming returns it as the
 * result; a long press with confirmation deletes both the file and its LitePal row. Each test uses
 * its own file name.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.bean.FileEntity;
import com.galdenix.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChoiceLensActivityTest {

    /** DiyActivity's "add clips": a recording ticked in the first tab goes back as the result. */
    @Test
    public void returnsTheTickedRecording() throws Exception {
        File clip = Creation.clip(Constants.LENS_RECORDING_PATH, "pick.mp4", 5000);
        ChoiceLensActivity activity = start();
        RecyclerView list = recordings(activity);

        // Position 0 is the day that recordings() opened, so the clip itself is row 1.
        Creation.row(list, 1).findViewById(R.id.checkbox_choice).performClick();
        Creation.click(activity.findViewById(R.id.toolbar_sub_title));

        assertEquals(10001, shadowOf(activity).getResultCode());
        // The result carries a list; one ticked clip gives exactly one entry with the same path.
        List<FileEntity> picked = (List<FileEntity>) shadowOf(activity).getResultIntent().getSerializableExtra("BUNDLE_VIDEO");
        assertEquals(1, picked.size());
        assertEquals(clip.getPath(), picked.get(0).getPath());
    }

    /** A long press deletes the recording's file and its stored row. */
    @Test
    public void deletesARecording() throws Exception {
        File clip = Creation.clip(Constants.LENS_RECORDING_PATH, "drop.mp4", 5000);
        ChoiceLensActivity activity = start();
        RecyclerView list = recordings(activity);

        Creation.row(list, 1).performLongClick();
        // The confirm dialog is a fragment that appears after the long press, so its button is
        // looked up until found.
        TestUtil.await(() -> dialogButton(activity) != null);
        dialogButton(activity).performClick();

        assertFalse(clip.exists());
        // An empty query on the path shows the stored row went with the file.
        assertTrue(DataSupport.where("path = ?", clip.getPath()).find(FileEntity.class).isEmpty());
    }

    private ChoiceLensActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChoiceLensActivity.class)
                .putExtra("BUNDLE_VIDEO_CHOICE", 10003);
        return Robolectric.buildActivity(ChoiceLensActivity.class, intent).setup().get();
    }

    /** The "my recordings" tab, its day opened. */
    private RecyclerView recordings(ChoiceLensActivity activity) {
        Fragment tab = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getArguments() != null && f.getArguments().getInt("BUNDLE_INDEX", -1) == 0).findFirst().get();
        RecyclerView list = tab.getView().findViewById(R.id.recycler_view);
        // One item is the single day group; clicking it then lays the clip out below it.
        TestUtil.await(() -> list.getAdapter().getItemCount() == 1);
        Creation.row(list, 0).performClick();
        return list;
    }

    private static android.view.View dialogButton(ChoiceLensActivity activity) {
        // Scans every fragment for a btn_confirm view and returns the first found, or null while
        // no such dialog is shown.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.btn_confirm) != null) {
                return f.getView().findViewById(R.id.btn_confirm);
            }
        }
        return null;
    }
}
