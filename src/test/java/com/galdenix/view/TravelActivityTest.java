/*
 * Opens TravelActivity for scenic spot jqid 1 and checks what it builds from StubServer data: the
 * title, and one row with a video player per video in a LinearLayout. Tapping the third season tab
 * must replace the rows with that season's videos.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.stub.StubServer;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A scenic spot's videos, season by season. */
@RunWith(RobolectricTestRunner.class)
public class TravelActivityTest {

    /**
     * Reads the URL given to a row's GSY player. Rows are direct children of the layout, so row
     * indexes follow child order.
     */
    private static String url(LinearLayout rows, int row) {
        return ((StandardGSYVideoPlayer) rows.getChildAt(row).findViewById(R.id.item_video_player)).getUrl();
    }

    @Test
    public void listsTheVideosOfTheChosenSeason() {
        StubServer.ensureStarted();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TravelActivity.class).putExtra("jqid", "1");
        TravelActivity activity = Robolectric.buildActivity(TravelActivity.class, intent).setup().get();
        LinearLayout rows = activity.findViewById(R.id.li_tmp);

        TestUtil.await(() -> rows.getChildCount() == 2);
        assertEquals("岳麓山", ((TextView) activity.findViewById(R.id.text_title)).getText().toString());
        assertEquals("爱晚亭", ((TextView) rows.getChildAt(0).findViewById(R.id.text_1)).getText().toString());
        // Only the end of the URL is compared, which leaves the server's base address out of the
        // check.
        assertTrue(url(rows, 1).endsWith("/s1_1_1.mp4"));

        ((ViewGroup) activity.findViewById(R.id.li_tmptop)).getChildAt(2).performClick();
        // The new season loads asynchronously, so the wait also checks the first URL; a count of 2
        // alone already held for the old season.
        TestUtil.await(() -> rows.getChildCount() == 2 && url(rows, 0).endsWith("/s1_3_0.mp4"));
    }
}
