/*
 * Tests the save in VideoTrimmerActivity. The test makes a clip SecondsExtractor.SECONDS long,
 * registers that length with the MediaPlayer shadow, and opens the activity on the clip. It
 * completes the VideoView's prepare by hand and moves the start and end bars. It then checks the
 * range text and saves, expecting result code 10001 and a file in the cropping folder. The size
 * check relies on the SecondsExtractor shadow enabled by @Config, which writes FRAME_BYTES for
 * each second kept.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class VideoTrimmerActivityTest {

    /** DiyActivity hands the trimmer the clip's length in seconds; the range chosen on the bars is what is saved. */
    @Test
    @Config(shadows = SecondsExtractor.class)
    public void savesTheSecondsChosenOnTheBarsIntoTheCroppingFolder() throws Exception {
        File clip = Creation.clip(Constants.LENS_RECORDING_PATH, "six.mp4", SecondsExtractor.SECONDS * 1000);
        // Registers the clip's duration with ShadowMediaPlayer, so the MediaPlayer prepared below
        // reports that length for this path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(SecondsExtractor.SECONDS * 1000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoTrimmerActivity.class)
                .putExtra("VIDEO_VIDEO_PATH", clip.getPath());
        VideoTrimmerActivity activity = Robolectric.buildActivity(VideoTrimmerActivity.class, intent).setup().get();
        VideoView video = activity.findViewById(R.id.trimmer_video);
        TextView info = activity.findViewById(R.id.trimmer_info);
        // the clip prepared as the VideoView prepares it
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(clip.getPath());
        player.prepare();
        // Calls the VideoView's prepared listener directly. The total of 00:06 shown in the info
        // text comes from this step.
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        // Bar positions are milliseconds: 1000 and 4000 appear as 00:01 and 00:04 in the info
        // text.
        moveBar(activity.findViewById(R.id.trimmer_start), 1000);
        moveBar(activity.findViewById(R.id.trimmer_end), 4000);
        assertEquals("00:01 - 00:04 / 00:06", info.getText().toString());

        activity.findViewById(R.id.trimmer_save).performClick();
        TestUtil.await(activity::isFinishing);
        // Saving finishes with result code 10001 and returns the trimmed path under
        // VIDEO_VIDEO_PATH, the same key used for the input.
        assertEquals(10001, shadowOf(activity).getResultCode());
        File trimmed = new File(shadowOf(activity).getResultIntent().getStringExtra("VIDEO_VIDEO_PATH"));
        assertEquals(new File(Constants.LENS_CROPPING_PATH).getAbsolutePath(), trimmed.getParent());
        // the frames at 1, 2, 3 and 4 s
        assertEquals(4 * SecondsExtractor.FRAME_BYTES, trimmed.length());
    }

    /** Moves a bar as the user's finger does. */
    private static void moveBar(SeekBar bar, int ms) {
        // setProgressInternal is called with fromUser true, so listeners see a user change; plain
        // setProgress reports fromUser false. The last argument turns animation off.
        ReflectionHelpers.callInstanceMethod(ProgressBar.class, bar, "setProgressInternal",
                ReflectionHelpers.ClassParameter.from(int.class, ms),
                ReflectionHelpers.ClassParameter.from(boolean.class, true),
                ReflectionHelpers.ClassParameter.from(boolean.class, false));
    }
}
