/*
 * Opens the district works screen for one city and district while the stub server runs, moves the
 * pager to its second tab so that both tab fragments are created, and waits until two fragments
 * each list exactly two works.
 */
package com.galdenix.view;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A district's hottest and newest works, one tab each. */
@RunWith(RobolectricTestRunner.class)
public class LocationWorksActivityTest {

    @Test
    public void bothTabsListTheDistrictsWorks() {
        StubServer.ensureStarted();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationWorksActivity.class)
                .putExtra("BUNDLE_CITY", "长沙市").putExtra("BUNDLE_DISTRICT", "开福区");
        LocationWorksActivity district = Robolectric.buildActivity(LocationWorksActivity.class, intent).setup().get();
        ((ViewPager) district.findViewById(R.id.view_pager)).setCurrentItem(1);

        // The condition is that exactly two fragments pass the filter.
        TestUtil.await(() -> district.getSupportFragmentManager().getFragments().stream().filter(tab -> {
            // A tab with no view, list or adapter yet counts as not ready instead of throwing a
            // NullPointerException.
            RecyclerView works = tab.getView() == null ? null : tab.getView().findViewById(R.id.recycler_view);
            return works != null && works.getAdapter() != null && works.getAdapter().getItemCount() == 2;
        }).count() == 2);
    }
}
