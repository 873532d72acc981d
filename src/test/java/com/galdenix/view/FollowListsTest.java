/*
 * Logs in as user 1 and opens that user's following and fans screens, checking how many rows each
 * shows. The list helper builds a screen with BUNDLE_ID 1 and waits until the list has the given
 * number of child rows. The unfollow test taps the cancel button on the only following row, waits
 * for the adapter to empty, then builds the following screen again.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.galdenix.LoggedIn;
import com.galdenix.R;
import com.galdenix.TestUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** User 1's following and fans lists, as user 1 sees them (1 follows 2; 2 and 3 follow 1). */
@RunWith(RobolectricTestRunner.class)
public class FollowListsTest {

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void loginAsUser1() {
        LoggedIn.as(1);
    }

    private RecyclerView list(Class<? extends android.app.Activity> screen, int rows) {
        Intent intent = new Intent(app, screen).putExtra("BUNDLE_ID", 1);
        RecyclerView list = Robolectric.buildActivity(screen, intent).setup().get().findViewById(R.id.recycler_view);
        // Counts child views, the rows laid out on screen, rather than adapter items.
        TestUtil.await(() -> list.getChildCount() == rows);
        return list;
    }

    @Test
    public void unfollowFromMyFollowingList() {
        RecyclerView following = list(AttentionActivity.class, 1);
        following.getChildAt(0).findViewById(R.id.btn_cancel_attention).performClick();
        TestUtil.await(() -> following.getAdapter().getItemCount() == 0);

        // A newly built following screen must also reach zero rows, so the unfollow outlasts the
        // first screen's adapter.
        list(AttentionActivity.class, 0);
    }

    @Test
    public void fansAreListed() {
        assertEquals(2, list(FansActivity.class, 2).getAdapter().getItemCount());
    }
}
