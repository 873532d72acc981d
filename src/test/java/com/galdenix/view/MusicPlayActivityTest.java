/*
 * Plays two tracks through a real PlayService instance bound to MusicPlayActivity and skips to the
 * second. It then broadcasts that audio is becoming noisy and checks that the service pauses and
 * the pause button shows it. Robolectric neither binds nor starts services by itself, so the test
 * wires the binding up front and replays started-service intents by hand.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.TextView;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.bean.FileEntity;
import com.galdenix.service.PlayService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/** The music player bound to PlayService: next track, then unplugged headphones pause it. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayActivityTest {

    private static FileEntity track(String name) {
        FileEntity music = new FileEntity();
        music.setName(name);
        music.setPath("/sdcard/Music/" + name + ".mp3");
        music.setDuration(180000);
        // Registering the path with ShadowMediaPlayer, with a duration of 180000 ms (three
        // minutes) and no preparation delay, lets the shadowed player prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music.getPath()), new ShadowMediaPlayer.MediaInfo(180000, 0));
        return music;
    }

    @Test
    public void nextTrackThenHeadphonesPause() {
        Application app = RuntimeEnvironment.getApplication();
        PlayService service = Robolectric.buildService(PlayService.class).create().get();
        // bindService for PlayService now yields this instance's binder, so the screen and the
        // test observe the same service.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class), service.onBind(null));
        ArrayList<FileEntity> tracks = new ArrayList<>();
        tracks.add(track("浏阳河"));
        tracks.add(track("洞庭鱼米乡"));
        Intent intent = new Intent(app, MusicPlayActivity.class).putExtra("BUNDLE_MUSIC_LIST", tracks).putExtra("BUNDLE_MUSIC_POSITION", 0);
        MusicPlayActivity screen = Robolectric.buildActivity(MusicPlayActivity.class, intent).setup().get();
        // Moving the clock on one second runs delayed work that was posted while the screen set
        // up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        TestUtil.await(service::isPlaying);

        Creation.click(screen.findViewById(R.id.btn_next));
        assertEquals("洞庭鱼米乡", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        TestUtil.await(service::isPlaying);

        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        ShadowLooper.idleMainLooper();
        Intent command;
        // Each recorded startService intent that carries an action is fed to the service as a
        // start command; intents without an action are skipped.
        while ((command = shadowOf(app).getNextStartedService()) != null) {
            if (command.getAction() != null) service.onStartCommand(command, 0, 1);
        }
        assertTrue(service.isPausing());
        assertTrue(screen.findViewById(R.id.btn_pause).isSelected());
    }
}
