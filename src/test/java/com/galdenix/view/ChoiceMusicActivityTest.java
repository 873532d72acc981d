/*
 * Puts a 300 KiB MP3 in Download and a 10 KiB one at the storage root, opens ChoiceMusicActivity
 * on its local tab and expects a single entry: the 10240-byte file falls under the size limit and
 * only the 307200-byte one is listed.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.galdenix.R;
import com.galdenix.TestUtil;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The local tab lists the MP3 files at the top of the storage and in Download. */
@RunWith(RobolectricTestRunner.class)
public class ChoiceMusicActivityTest {

    @Test
    public void localTabListsTheStoredSongsOverTheSizeLimit() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        new File(root, "Download").mkdirs();
        Files.write(new File(root, "Download/湘江.mp3").toPath(), new byte[300 * 1024]);
        Files.write(new File(root, "ring.mp3").toPath(), new byte[10 * 1024]);

        ChoiceMusicActivity chooser = Robolectric.buildActivity(ChoiceMusicActivity.class).setup().get();
        RecyclerView list = chooser.findViewById(R.id.recycler_view);
        // Waiting for a laid-out child makes sure the scan has filled the list before counting.
        TestUtil.await(() -> list.getChildCount() > 0);

        assertEquals(1, list.getAdapter().getItemCount());
    }
}
