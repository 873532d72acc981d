/*
 * Drives the clip screen the way a user reaches it. User 1 opens the detail screen of work 1, and
 * the intent its more button starts is replayed into MineLensDetailActivity. The test then edits
 * the second clip's price twice through the price dialog and deletes the first clip's share. Each
 * change is checked against the list ShareBiz.updateProfile returns for work 1, so the asserted
 * state is the server's, not the screen's.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.bean.Works;
import com.galdenix.model.ShareBiz;
import com.galdenix.stub.StubServer;
import com.galdenix.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** My work's shared clips, opened from its detail: one made free, the other's share cancelled. */
@RunWith(RobolectricTestRunner.class)
public class MineLensDetailActivityTest {

    /**
     * Idling the main looper first runs whatever the previous click posted, so a dialog that click
     * opens is the latest one when it is looked up; the id must belong to that newest dialog.
     */
    private static void clickInDialog(int id) {
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    @Test
    public void clipMadeFreeAndOtherShareCancelled() {
        StubServer.ensureStarted();
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.setParam(app, "SHARE_USER_ID", 1);
        // Gson reads this single-quoted, unquoted-key JSON because fromJson parses leniently.
        Works work = new Gson().fromJson("{id:'1', name:'岳麓秋色', createtime:'2018-02-01 10:00:00', tag:'山水'}", Works.class);
        MineVideoDetailActivity detail = Robolectric.buildActivity(MineVideoDetailActivity.class,
                new Intent(app, MineVideoDetailActivity.class).putExtra("BUNDLE_WORKS", work)).setup().get();
        RecyclerView clipsOfWork = detail.findViewById(R.id.recycler_correlation);
        TestUtil.await(() -> clipsOfWork.getAdapter().getItemCount() == 2);
        Creation.click(detail.findViewById(R.id.layout_more));
        // The intent the more button fired is used unchanged to build the clip screen, so it
        // carries whatever extras the detail screen put in.
        Intent opened = shadowOf(detail).getNextStartedActivity();

        MineLensDetailActivity screen = Robolectric.buildActivity(MineLensDetailActivity.class, opened).setup().get();
        RecyclerView clips = screen.findViewById(R.id.recycler_view);
        TestUtil.await(() -> clips.getChildCount() == 2);
        clips.getChildAt(1).findViewById(R.id.text_revamp_price).performClick();
        clickInDialog(R.id.image_sub);
        clickInDialog(R.id.text_sure);
        // Waiting until the app's OkHttp client has no running calls keeps the read-back from
        // seeing the price before the confirmed change.
        TestUtil.await(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        ModelAnswer lowered = new ModelAnswer();
        new ShareBiz().updateProfile("1", "1", lowered);
        assertEquals("1.5", ((List<Works>) lowered.get()).stream().filter(clip -> clip.getId().equals("c2")).findFirst().get().getPrice());
        // The same row is edited again, this time to free, which the final read-back shows as a
        // price of 0.0.
        clips.getChildAt(1).findViewById(R.id.text_revamp_price).performClick();
        clickInDialog(R.id.radio_free);
        clickInDialog(R.id.text_sure);
        TestUtil.await(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        clips.getChildAt(0).findViewById(R.id.image_delete).performClick();
        clickInDialog(R.id.btn_confirm);
        // The deletion is confirmed in its own dialog and shows as the adapter dropping from two
        // rows to one.
        TestUtil.await(() -> clips.getAdapter().getItemCount() == 1);

        ModelAnswer shared = new ModelAnswer();
        new ShareBiz().updateProfile("1", "1", shared);
        List<Works> left = (List<Works>) shared.get();
        assertEquals(1, left.size());
        assertEquals("c2", left.get(0).getId());
        assertEquals("0.0", left.get(0).getPrice());
    }
}
