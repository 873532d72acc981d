/*
 * Drives the music choice end to end: AudioTrimmerActivity opens ChoiceMusicActivity, the online
 * tab loads two tracks from StubServer, the first is picked and confirmed, and the trimmer's own
 * confirm returns it. Robolectric only records started activities, so the chooser is built by hand
 * from the intent the trimmer sent.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.bean.FileEntity;
import com.galdenix.stub.StubServer;
import com.galdenix.utils.Constants;
import com.galdenix.utils.FileUtil;
import com.galdenix.view.fragment.MusicOnlineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AudioTrimmerActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** Music chosen from the online list comes back to the trimmer, which returns it with its range. */
    @Test
    public void returnsTheOnlineMusicChosen() throws Exception {
        StubServer.ensureStarted();
        // the track on the server: the app takes a download of a few bytes for a failed one
        File track = new File(System.getProperty("galdenix.files"), "inpfile/seed/m1.mp3");
        track.getParentFile().mkdirs();
        // Zero bytes serve as content; only the size matters, 65536 bytes here.
        Files.write(track.toPath(), new byte[64 * 1024]);
        ArrayList<FileEntity> clips = new ArrayList<>();
        // The trimmer needs a clip of known length, 6000 ms here, passed as the BUNDLE_VIDEO list.
        clips.add(FileUtil.initVideo(app, Creation.clip(Constants.LENS_RECORDING_PATH, "music.mp4", 6000)));
        AudioTrimmerActivity trimmer = Robolectric.buildActivity(AudioTrimmerActivity.class,
                new Intent(app, AudioTrimmerActivity.class).putExtra("BUNDLE_VIDEO", clips)).setup().get();

        Creation.click(trimmer.findViewById(R.id.btn_add_music));
        Intent choosing = shadowOf(trimmer).getNextStartedActivity();
        assertEquals(ChoiceMusicActivity.class.getName(), choosing.getComponent().getClassName());
        ChoiceMusicActivity chooser = Robolectric.buildActivity(ChoiceMusicActivity.class, choosing).setup().get();
        ((ViewPager) chooser.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Page 1 of the pager is the online tab; its fragment is found by type among those the
        // manager holds.
        Fragment online = chooser.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MusicOnlineFragment).findFirst().get();
        ListView list = online.getView().findViewById(R.id.listview);
        TestUtil.await(() -> list.getAdapter().getCount() == 2);
        // performItemClick needs a row view, so one is made from the adapter for position 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Confirming waits until the chooser holds the picked track in fileEntity.
        TestUtil.await(() -> chooser.fileEntity != null);
        Creation.click(chooser.findViewById(R.id.toolbar_sub_title));

        Creation.click(trimmer.findViewById(R.id.toolbar_sub_title));
        assertEquals(10001, shadowOf(trimmer).getResultCode());
        FileEntity music = (FileEntity) shadowOf(trimmer).getResultIntent().getSerializableExtra("BUNDLE_BACKGROUND_MUSIC");
        assertEquals("湘江晨曲", music.getName());
        assertTrue(new File(music.getPath()).length() > 0);
        // The default range ends at the track's full length in whole seconds: a 180000 ms duration
        // gives an end time of 180.
        assertEquals(music.getDuration() / 1000, music.getEndTime());
    }
}
