/*
 * Stores 长沙市 as the city and 2 as the user, then opens the big-event and public-event lists while
 * the stub server runs. The first test opens the first big event from its row, builds the detail
 * from the started intent and checks its title, place, description, award count and that the
 * button offers enrolment; the second counts the public events.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.stub.StubServer;
import com.galdenix.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Big and public events of the stored city; a big event opened in its detail. */
@RunWith(RobolectricTestRunner.class)
public class MegaEventGroupActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void inChangsha() {
        StubServer.ensureStarted();
        SharedPreferencesUtil.setParam(app, "SHARE_CITY", "长沙市");
        SharedPreferencesUtil.setParam(app, "SHARE_USER_ID", 2);
    }

    @Test
    public void cityEventsListedAndOneOpened() {
        MegaEventGroupActivity screen = Robolectric.buildActivity(MegaEventGroupActivity.class).setup().get();
        RecyclerView events = screen.findViewById(R.id.recycler_view);
        // Two big events are expected for the city.
        TestUtil.await(() -> events.getChildCount() == 2);

        events.getChildAt(0).performClick();
        // Under Robolectric the row tap only records the intent, so the detail is built from it by
        // hand.
        Intent opened = shadowOf(screen).getNextStartedActivity();
        MegaEventDetailActivity detail = Robolectric.buildActivity(MegaEventDetailActivity.class, opened).setup().get();
        TextView describe = detail.findViewById(R.id.text_describe);
        // The description is awaited first; once it matches, the other fields are read at once.
        TestUtil.await(() -> describe.getText().toString().equals("拍下你眼中的岳麓山"));
        assertEquals("岳麓山短视频大赛", ((TextView) detail.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("中国湖南省长沙市岳麓区", ((TextView) detail.findViewById(R.id.text_location)).getText().toString());
        // Two awards are expected for this event.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.recycler_award)).getAdapter().getItemCount());
        assertEquals(app.getString(R.string.enrol), ((TextView) detail.findViewById(R.id.btn_confirm)).getText().toString());
    }

    @Test
    public void publicEventsListed() {
        PublicEventGroupActivity screen = Robolectric.buildActivity(PublicEventGroupActivity.class).setup().get();
        RecyclerView events = screen.findViewById(R.id.recycler_view);
        // One public event is expected.
        TestUtil.await(() -> events.getAdapter().getItemCount() == 1);
    }
}
