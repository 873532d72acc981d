/*
 * Builds the nearby events screen with a location already stored in preferences. Once at least
 * three events are shown, it expects the event titled 岳麓山短视频大赛 in the first row, where ordering by
 * distance puts it.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.stub.StubServer;
import com.galdenix.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Nearby events: listed nearest first around the stored fix. */
@RunWith(RobolectricTestRunner.class)
public class NearByEventGroupActivityTest {

    @Test
    public void nearestEventListedFirst() {
        StubServer.ensureStarted();
        Context app = RuntimeEnvironment.getApplication();
        // Stored as HomeActivity stores a fix: the longitude under SHARE_LATITUDE and the other way round.
        SharedPreferencesUtil.setParam(app, "SHARE_LATITUDE", "112.94");
        SharedPreferencesUtil.setParam(app, "SHARE_LONGITUDE", "28.18");
        NearByEventGroupActivity screen = Robolectric.buildActivity(NearByEventGroupActivity.class).setup().get();
        RecyclerView events = screen.findViewById(R.id.recycler_view);
        // Waiting for at least three rows means the order is checked only once several events are
        // listed.
        TestUtil.await(() -> events.getChildCount() >= 3);
        assertEquals("岳麓山短视频大赛", ((TextView) events.getChildAt(0).findViewById(R.id.text_title)).getText().toString());
    }
}
