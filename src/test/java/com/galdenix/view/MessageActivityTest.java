/*
 * Opens the messages screen with 长沙市 stored and the stub server running, and checks its pager
 * adapter: two tabs, the second a NotificationFragment and the first a MegaEventFragment whose
 * list fills with the city's two big events.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.stub.StubServer;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.view.adapter.TabFragmentAdapter;
import com.galdenix.view.fragment.MegaEventFragment;
import com.galdenix.view.fragment.NotificationFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Messages: the event tab lists the city's big events, beside the notification tab. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void eventTabListsTheCitysEvents() {
        StubServer.ensureStarted();
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.setParam(app, "SHARE_CITY", "长沙市");
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        TabFragmentAdapter tabs = (TabFragmentAdapter) ((ViewPager) screen.findViewById(R.id.view_pager)).getAdapter();
        assertEquals(2, tabs.getCount());
        assertEquals(NotificationFragment.class, tabs.getItem(1).getClass());

        // The fragment getItem(0) returns must already have a view, since getView() is read
        // straight away.
        MegaEventFragment events = (MegaEventFragment) tabs.getItem(0);
        RecyclerView list = events.getView().findViewById(R.id.recycler_view);
        TestUtil.await(() -> list.getAdapter().getItemCount() == 2);
    }
}
