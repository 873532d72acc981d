/*
 * Runs DiyActivity over one clip: it replaces the clip with a trimmed one from
 * VideoTrimmerActivity, adds background music from AudioTrimmerActivity and submits, checking the
 * LocalWorks handed to SubmitActivity. Child screens are not run; the test reads each started
 * Intent and feeds a result back with receiveResult. A second test submits without a stored user
 * id and expects a login dialog fragment and no new activity.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.galdenix.R;
import com.galdenix.bean.FileEntity;
import com.galdenix.bean.LocalWorks;
import com.galdenix.utils.Constants;
import com.galdenix.utils.FileUtil;
import com.galdenix.utils.SharedPreferencesUtil;
import com.othershe.nicedialog.BaseNiceDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DiyActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /** A clip trimmed and background music added, then submitted: SubmitActivity gets the work. */
    @Test
    public void editsTheWorkAndSubmitsIt() throws Exception {
        // A stored user id counts as logged in for submit; the second test leaves it unset.
        SharedPreferencesUtil.setParam(app, "SHARE_USER_ID", 1);
        DiyActivity activity = start(Creation.clip(Constants.LENS_RECORDING_PATH, "diy.mp4", 8000));
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        // Row 1 is selected with real touch events, since this list reads gestures instead of
        // plain clicks.
        Creation.tap(list, Creation.row(list, 1));
        Creation.click(activity.findViewById(R.id.btn_cropping));
        Intent trimming = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoTrimmerActivity.class.getName(), trimming.getComponent().getClassName());
        // The trimmed result is a new 4000 ms clip in the cropping folder, sent back by its path.
        File trimmed = Creation.clip(Constants.LENS_CROPPING_PATH, "diy-trimmed.mp4", 4000);
        shadowOf(activity).receiveResult(trimming, 10001, new Intent().putExtra("VIDEO_VIDEO_PATH", trimmed.getPath()));

        Creation.click(activity.findViewById(R.id.text_music));
        Intent music = shadowOf(activity).getNextStartedActivity();
        assertEquals(AudioTrimmerActivity.class.getName(), music.getComponent().getClassName());
        // The music entry is 3000 ms long and registered with the media player shadow, see
        // music().
        shadowOf(activity).receiveResult(music, 10001, new Intent().putExtra("BUNDLE_BACKGROUND_MUSIC", music(3000)));

        Creation.click(activity.findViewById(R.id.toolbar_sub_title));
        Intent submit = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubmitActivity.class.getName(), submit.getComponent().getClassName());
        LocalWorks works = (LocalWorks) submit.getSerializableExtra("BUNDLE_WORKS");
        assertEquals(2, works.getFiles().size());
        // The trimmed clip took the original's place as the first file, and the music was appended
        // as the second, of file type 2.
        assertEquals(trimmed.getPath(), works.getFiles().get(0).getPath());
        assertEquals(2, works.getFiles().get(1).getFileType());
        // Total is 4, the trimmed clip's 4000 ms in seconds; neither the original 8000 ms nor the
        // music's 3000 ms is counted.
        assertEquals(4, works.getTotal());
        assertTrue(works.isErasure());
    }

    /** Logged out, submit shows the login dialog instead of SubmitActivity. */
    @Test
    public void submitAsksForLoginWhenLoggedOut() throws Exception {
        DiyActivity activity = start(Creation.clip(Constants.LENS_RECORDING_PATH, "diy-alone.mp4", 4000));

        Creation.click(activity.findViewById(R.id.toolbar_sub_title));

        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BaseNiceDialog));
    }

    private DiyActivity start(File clip) {
        ArrayList<FileEntity> clips = new ArrayList<>();
        // FileUtil.initVideo turns the clip into the FileEntity the screen expects in its
        // BUNDLE_VIDEO list.
        clips.add(FileUtil.initVideo(app, clip));
        Intent intent = new Intent(app, DiyActivity.class).putExtra("BUNDLE_VIDEO", clips);
        return Robolectric.buildActivity(DiyActivity.class, intent).setup().get();
    }

    /** A track the music screen returns, which the media player can open. */
    private FileEntity music(int durationMs) throws Exception {
        File file = Creation.clip(Constants.BASE_PATH_FILE, "music.mp3", durationMs);
        // Besides the metadata Creation.clip registers, the player shadow gets media info for this
        // Uri, the duration and no preparation delay, so the player can open the track.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(file.getPath())),
                new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        FileEntity music = new FileEntity();
        music.setName("湘江晨曲");
        music.setPath(file.getPath());
        music.setDuration(durationMs);
        return music;
    }
}
