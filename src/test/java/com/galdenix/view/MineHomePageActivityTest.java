/*
 * Logs in as user 3, opens the personal page, finds its works tab, long-presses the first work and
 * confirms the dialog that appears. The count must drop by one on the open tab and also on a newly
 * built page, which shows that the deletion was stored and did not only leave the adapter.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.galdenix.LoggedIn;
import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.view.fragment.MineHomePageWorksFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My page lists my works; a work deleted there is gone when the page is opened again. */
@RunWith(RobolectricTestRunner.class)
public class MineHomePageActivityTest {

    /**
     * Builds a new page on each call and waits until the works list has at least one item; if the
     * page has no works tab it fails with an AssertionError.
     */
    private MineHomePageWorksFragment worksTab() {
        MineHomePageActivity page = Robolectric.buildActivity(MineHomePageActivity.class).setup().get();
        for (Fragment tab : page.getSupportFragmentManager().getFragments()) {
            if (tab instanceof MineHomePageWorksFragment) {
                RecyclerView works = tab.getView().findViewById(R.id.recycler_view);
                TestUtil.await(() -> works.getAdapter().getItemCount() > 0);
                return (MineHomePageWorksFragment) tab;
            }
        }
        throw new AssertionError("no works tab");
    }

    private int count(MineHomePageWorksFragment tab) {
        return ((RecyclerView) tab.getView().findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void deletedWorkIsGone() {
        LoggedIn.as(3);
        MineHomePageWorksFragment tab = worksTab();
        int before = count(tab);

        // Calls the long-click handler directly with null view arguments, so only position 0 is
        // given.
        tab.onItemLongClick(null, null, 0);
        // The dialog is read only once it has a confirm button.
        TestUtil.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // The open tab must drop by exactly one item.
        TestUtil.await(() -> count(tab) == before - 1);

        assertEquals(before - 1, count(worksTab()));
    }
}
