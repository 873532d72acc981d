/*
 * Fills in CreateNearbyActivity as a user would, with the user id, location text and coordinates
 * stored first, and sends the event to StubServer. The cover comes from a camera intent answered
 * by writing a small file to the path the screen asked for; the dates come from the date dialogs
 * and the place from the stored location. The created event is then read back twice: as a row of
 * MineEventGroupActivity and through ActivityModelImpl, whose output carries the coordinates.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.bean.MegaEventGroup;
import com.galdenix.model.ActivityModelImpl;
import com.galdenix.stub.StubServer;
import com.galdenix.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/** Creating an event: cover photo, dates and the stored place, then the screen closes and the event is listed under my events. */
@RunWith(RobolectricTestRunner.class)
public class CreateNearbyActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private CreateNearbyActivity screen;

    @Before
    public void open() {
        StubServer.ensureStarted();
        // User id 2 is the one whose events are read back at the end.
        SharedPreferencesUtil.setParam(app, "SHARE_USER_ID", 2);
        // the fix as HomeActivity stores it, latitude and longitude under each other's key
        SharedPreferencesUtil.setParam(app, "SHARE_LOCATION", "岳麓区橘子洲头");
        SharedPreferencesUtil.setParam(app, "SHARE_LONGITUDE", "28.19");
        SharedPreferencesUtil.setParam(app, "SHARE_LATITUDE", "112.96");
        screen = Robolectric.buildActivity(CreateNearbyActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_name)).setText("橘子洲头夜拍");
        ((EditText) screen.findViewById(R.id.edit_dec)).setText("一起拍烟花");
    }

    /** Clicks a view of the screen, then a view of the dialog that click opened. */
    private void clickInDialog(int screenView, int dialogView) {
        // The dialog is taken as the latest one shown, so the screen click must open it before its
        // view is clicked.
        Creation.click(screen.findViewById(screenView));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(dialogView).performClick();
    }

    @Test
    public void createdEventIsListedUnderMyEvents() throws IOException {
        clickInDialog(R.id.layout_create, R.id.btn_take_photo);
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // No camera runs, so the test writes the photo itself to the file the EXTRA_OUTPUT Uri
        // points at before sending the result.
        File photo = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        }
        // RESULT_OK with no data Intent, the way a camera reports a photo written to EXTRA_OUTPUT.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
        Creation.click(screen.findViewById(R.id.text_begin_time));
        Dialog dates = ShadowDialog.getLatestDialog();
        ((DatePicker) dates.findViewById(R.id.date_picker)).updateDate(2026, Calendar.MARCH, 5);
        // Calendar.MARCH is 2, so the text later shown for this start date has month 3.
        dates.findViewById(R.id.btn_confirm).performClick();
        // The end date is confirmed as the picker offers it.
        clickInDialog(R.id.text_end_time, R.id.btn_confirm);
        Creation.click(screen.findViewById(R.id.image_location));
        // The location button fills the place field from SHARE_LOCATION.
        assertEquals("岳麓区橘子洲头", ((EditText) screen.findViewById(R.id.edit_location)).getText().toString());

        Creation.click(screen.findViewById(R.id.btn_confirm));
        // once the server accepted it the screen says so and closes
        TestUtil.await(screen::isFinishing);
        assertEquals("恭喜您,创建成功...", ShadowToast.getTextOfLatestToast());
        RecyclerView created = Robolectric.buildActivity(MineEventGroupActivity.class).setup().get()
                .findViewById(R.id.recycler_mega_event);
        // One row means the event just created is the only one listed for this user.
        TestUtil.await(() -> created.getChildCount() == 1);
        // the start date is sent with the month counted from 1
        assertEquals("2026-3-5", ((TextView) created.getChildAt(0).findViewById(R.id.text_date)).getText().toString());
        ModelAnswer mine = new ModelAnswer();
        new ActivityModelImpl().loadMyActivities("2", mine);
        // SHARE_LATITUDE holds 112.96 and comes back as lng; SHARE_LONGITUDE holds 28.19 and comes
        // back as lat.
        assertTrue(((MegaEventGroup) mine.get()).getCreate().get(0).toString().contains("lng='112.96', lat='28.19'"));
    }

    @Test
    public void eventWithoutCoverIsNotSent() {
        Creation.click(screen.findViewById(R.id.btn_confirm));
        // With no cover taken, confirm only shows the request_timeout string as a toast.
        assertEquals(app.getString(R.string.request_timeout), ShadowToast.getTextOfLatestToast());
    }
}
