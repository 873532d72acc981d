/*
 * Records a voice-over in AudioRecordingActivity, saves it and picks it from the list, checking
 * that the activity returns a WAV file in the recording folder. Recording is toggled by two clicks
 * on one button, with a wait between them until raw PCM data has reached disk.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.bean.FileEntity;
import com.galdenix.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AudioRecordingActivityTest {

    @Test
    public void recordsAVoiceOverAndReturnsIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioRecordingActivity.class)
                .putExtra("BUNDLE_DURATION", 6);
        AudioRecordingActivity activity = Robolectric.buildActivity(AudioRecordingActivity.class, intent).setup().get();
        View record = activity.findViewById(R.id.btn_audio_recording);

        Creation.click(record);
        File folder = new File(Constants.AUDIO_RECORDING_PATH);
        // The second click is held until a non-empty .pcm file exists, so the stop always follows
        // some recorded audio.
        TestUtil.await(() -> folder.listFiles((dir, name) -> name.endsWith(".pcm") && new File(dir, name).length() > 0).length > 0);
        Creation.click(record);
        Creation.click(activity.findViewById(R.id.btn_save));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Saving is awaited through the adapter: one item is the recording just saved.
        TestUtil.await(() -> list.getAdapter().getItemCount() == 1);
        View row = Creation.row(list, 0);
        // the row shows the recording's length
        assertTrue(((TextView) row.findViewById(R.id.text_recorder_duration)).getText().toString().matches("\\d\\d:\\d\\d"));
        row.performClick();

        assertEquals(10000, shadowOf(activity).getResultCode());
        FileEntity audio = (FileEntity) shadowOf(activity).getResultIntent().getSerializableExtra("BUNDLE_AUDIO");
        File wav = new File(audio.getPath());
        assertEquals(new File(Constants.AUDIO_RECORDING_PATH).getAbsolutePath(), wav.getParent());
        // A canonical WAV header is 44 bytes, so a longer file holds samples too, and the parent
        // check shows it was written into the recording folder.
        assertTrue(wav.getName().endsWith(".wav") && wav.length() > 44);
    }
}
