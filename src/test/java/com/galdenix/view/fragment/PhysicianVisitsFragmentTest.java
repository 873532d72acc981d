/*
 * Drives the patient-visit screen of MiaActivity, opened with ScanCodeActivityTest's doctor
 * account. Helpers act for the scanner and the camera. A scan returns a patient card. A capture
 * writes a small file at the output URI the screen asked for and registers a duration for it. The
 * tests check three things: confirming saves one LocalPatientVisits per patient and merges later
 * files into it, a visit with no capture is refused with a toast and nothing stored, and a card
 * without a patient id is refused.
 */
package com.galdenix.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ViewFlipper;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.bean.LocalPatientVisits;
import com.galdenix.view.MiaActivity;
import com.galdenix.view.MiaActivityTest;
import com.galdenix.view.ScanCodeActivityTest;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

/** A patient visit recorded from the workspace, saved and merged per patient. */
@RunWith(RobolectricTestRunner.class)
public class PhysicianVisitsFragmentTest {

    /**
     * Opened again before each test by openWorkspace; the helpers below act on it.
     */
    private MiaActivity activity;

    @Before
    public void openWorkspace() throws Exception {
        activity = MiaActivityTest.open(ScanCodeActivityTest.DOCTOR);
        // Waits for the recycler view and its adapter, which appear only after the workspace has
        // loaded.
        TestUtil.await(() -> activity.findViewById(R.id.recycler_view) != null
                && activity.<android.support.v7.widget.RecyclerView>findViewById(R.id.recycler_view).getAdapter() != null);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Drains the main looper so work posted by the click, such as starting an activity, has
        // run before the next step reads it.
        ShadowLooper.idleMainLooper();
    }

    /** Does the scanner's part: the patient's card goes back to the screen. */
    private void scanPatient(String card) {
        click(R.id.layout_scan_code);
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        // The card text is returned under BUNDLE_SCAN_RESULT with result code 10000, the code the
        // screen is tested against for a scan.
        shadowOf(activity).receiveResult(scan.intent, 10000, new Intent().putExtra("BUNDLE_SCAN_RESULT", card));
    }

    /** Does the camera's part: writes the file where the screen asked for it. */
    private void capture(int button) throws Exception {
        click(button);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        // The screen names its output file through MediaStore.EXTRA_OUTPUT, so the file must be
        // written at exactly that path.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File file = new File(output.getPath());
        // Creates the parent folders first, so the write does not fail when they are missing.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        // Registers a duration of 3000 for the path, so reading it through MediaMetadataRetriever
        // yields a length.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        // Returns RESULT_OK with the output URI as the intent's data.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().setData(output));
    }

    @Test
    public void visitsOfOnePatientAreSavedAsOne() throws Exception {
        scanPatient(ScanCodeActivityTest.PATIENT);
        capture(R.id.layout_take_photo);
        capture(R.id.layout_take_video);
        click(R.id.layout_confirm);
        // Passing true to findAll loads associations eagerly, so getFileEntities is filled.
        List<LocalPatientVisits> saved = DataSupport.findAll(LocalPatientVisits.class, true);
        assertEquals(1, saved.size());
        assertEquals("张三", saved.get(0).getName());
        // The photo and the video are stored as two FileEntity rows in one visit.
        assertEquals(2, saved.get(0).getFileEntities().size());
        // After saving, the flipper is back on its first page.
        assertEquals(0, activity.<ViewFlipper>findViewById(R.id.view_flipper).getDisplayedChild());

        // A second visit for the same patient must merge into the saved record rather than add
        // another.
        scanPatient(ScanCodeActivityTest.PATIENT);
        capture(R.id.layout_take_photo);
        click(R.id.layout_confirm);
        saved = DataSupport.findAll(LocalPatientVisits.class, true);
        // Still one record, now with three files: the two from before plus the new photo.
        assertEquals(1, saved.size());
        assertEquals("p1", saved.get(0).getPatientId());
        assertEquals(3, saved.get(0).getFileEntities().size());
    }

    @Test
    public void aVisitWithNothingCapturedIsNotSaved() {
        scanPatient(ScanCodeActivityTest.PATIENT);
        click(R.id.layout_confirm);
        // Confirming with nothing captured shows a toast and stores nothing.
        assertEquals("拍照或录像后,才能上传么", ShadowToast.getTextOfLatestToast());
        assertTrue(DataSupport.findAll(LocalPatientVisits.class, true).isEmpty());
    }

    @Test
    public void aCardWithoutPatientIdIsRefused() {
        // The card JSON carries only cardno, with no patient id.
        scanPatient("{\"cardno\":\"C002\"}");
        assertEquals("二维码错误！", ShadowToast.getTextOfLatestToast());
        // The flipper stays on its first page, so the refused card did not move the screen on.
        assertEquals(0, activity.<ViewFlipper>findViewById(R.id.view_flipper).getDisplayedChild());
    }
}
