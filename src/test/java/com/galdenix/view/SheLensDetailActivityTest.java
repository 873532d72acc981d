/*
 * Picks both clips of work 1 on SheLensDetailActivity and confirms the download. It then runs the
 * DownloadService intent the screen started and expects the finished toast and one file per clip
 * in the downloading folder.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.bean.Works;
import com.galdenix.service.DownloadService;
import com.galdenix.stub.StubServer;
import com.galdenix.utils.Constants;
import com.google.gson.Gson;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The clips picked on a work's clip page are downloaded by DownloadService, with progress. */
@RunWith(RobolectricTestRunner.class)
public class SheLensDetailActivityTest {

    @Test
    public void pickedClipsAreDownloaded() {
        StubServer.ensureStarted();
        Application app = RuntimeEnvironment.getApplication();
        Works work = new Gson().fromJson("{id:'1', userid:'1'}", Works.class);
        Intent intent = new Intent(app, SheLensDetailActivity.class).putExtra("BUNDLE_WORKS", work);
        SheLensDetailActivity clips = Robolectric.buildActivity(SheLensDetailActivity.class, intent).setup().get();
        RecyclerView list = clips.findViewById(R.id.recycler_view);
        // Two rows must be laid out before their price texts and checkboxes can be read.
        TestUtil.await(() -> list.getChildCount() == 2);
        // a free clip shows no price
        assertEquals("", ((TextView) list.getChildAt(0).findViewById(R.id.text_price)).getText().toString());
        // The second clip's price shows as 2.0 followed by 元.
        assertEquals("2.0元", ((TextView) list.getChildAt(1).findViewById(R.id.text_price)).getText().toString());

        list.getChildAt(0).findViewById(R.id.checkbox_choice).performClick();
        list.getChildAt(1).findViewById(R.id.checkbox_choice).performClick();
        assertEquals("2", ((TextView) clips.findViewById(R.id.text_choice_count)).getText().toString());
        clips.findViewById(R.id.btn_confirm).performClick();
        // The click waits for both a dialog and a text_sure view within it, so it never lands on a
        // view that is missing.
        TestUtil.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.text_sure) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_sure).performClick();

        // Robolectric records startService instead of running the service, so the test takes that
        // intent and runs DownloadService itself with one start command.
        Intent download = shadowOf(app).getNextStartedService();
        Robolectric.buildIntentService(DownloadService.class, download).create().startCommand(0, 1);
        TestUtil.await(() -> "下载完成！".equals(ShadowToast.getTextOfLatestToast()));
        // Two files are expected because two clips were picked, the free one included.
        assertEquals(2, new File(Constants.LENS_DOWNLOADING_PATH).list().length);
    }
}
