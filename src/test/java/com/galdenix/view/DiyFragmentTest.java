/*
 * Hosts the DIY fragment in a bare AppCompatActivity while the stub server runs, waits for its
 * list to fill, taps one template row and checks that the tapped template's id is stored under
 * SHARE_TEMPLATE_ID.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.stub.StubServer;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.view.fragment.DiyFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DiyFragmentTest {

    @Test
    public void listsTheTemplatesAndStoresTheOneTapped() {
        StubServer.ensureStarted();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DiyFragment fragment = DiyFragment.newInstance();
        // commitNow runs the transaction at once, so fragment.getView() on the next line already
        // has the inflated layout.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.getView().findViewById(R.id.recycler_view);
        // the create cell, then the server's two templates of type 10
        TestUtil.await(() -> list.getAdapter().getItemCount() == 3);

        // Position 2 is the second server template, after the create cell at 0 and the first
        // template at 1; its id is expected to be t2.
        Creation.row(list, 2).performClick();

        assertEquals("t2", SharedPreferencesUtil.getParam(host, "SHARE_TEMPLATE_ID", ""));
    }
}
