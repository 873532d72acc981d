/*
 * Opens the doctor workspace for a scanned doctor card and checks the doctor header, switching
 * between its two tabs, and quitting. open stores the card under BUNDLE_SCAN_DOCTOR, passes it as
 * the BUNDLE_SCAN_RESULT extra and builds the activity; fragment finds a fragment of a given type
 * among the activity's fragments or their children. Both are public and static so other tests can
 * reuse them. Quitting must delete the stored patient visits, blank the stored doctor and finish
 * the activity.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;


import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.bean.LocalPatientVisits;
import com.galdenix.utils.ShareData;
import com.galdenix.view.fragment.ClassroomFragment;
import com.galdenix.view.fragment.MiaFragment;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The doctor workspace opened from a doctor's card, and quitting it. */
@RunWith(RobolectricTestRunner.class)
public class MiaActivityTest {

    /** The workspace as ScanCodeActivity opens it for the given card. */
    public static MiaActivity open(String card) throws Exception {
        // Called before the activity is built, so the performClick calls made on it below reach
        // its bound handlers.
        TestUtil.enableBoundClicks();
        new ShareData(RuntimeEnvironment.getApplication()).putValue("BUNDLE_SCAN_DOCTOR", card);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MiaActivity.class).putExtra("BUNDLE_SCAN_RESULT", card);
        return Robolectric.buildActivity(MiaActivity.class, intent).setup().get();
    }

    /**
     * Searches one level deep: each top-level fragment, then that fragment's children, returning
     * the first match in that order, or null if none matches.
     */
    public static Fragment fragment(MiaActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment;
            }
            for (Fragment tab : fragment.getChildFragmentManager().getFragments()) {
                if (type.isInstance(tab)) {
                    return tab;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTheDoctorAndQuitClearsTheWorkspace() throws Exception {
        // A saved visit gives quitting a row to delete, so the final emptiness check can fail if
        // nothing is deleted.
        LocalPatientVisits visit = new LocalPatientVisits();
        visit.setPatientId("p1");
        visit.save();
        MiaActivity activity = open(ScanCodeActivityTest.DOCTOR);
        TextView name = activity.findViewById(R.id.text_author_name);
        TestUtil.await(() -> "王医生".equals(name.getText().toString()));
        assertEquals("全科", ((TextView) activity.findViewById(R.id.text_author_desc)).getText().toString());
        // Opening the workspace must set the shared URL_TMP constant to dr7 for this card.
        assertEquals("dr7", com.galdenix.base.Constants.URL_TMP);

        activity.findViewById(R.id.layout_class).performClick();
        // Tab switches hide and show fragments that already exist, so the looper runs the
        // transaction before their state is read.
        ShadowLooper.idleMainLooper();
        assertTrue(fragment(activity, MiaFragment.class).isHidden());
        assertTrue(fragment(activity, ClassroomFragment.class).isVisible());
        activity.findViewById(R.id.layout_mia).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(fragment(activity, ClassroomFragment.class).isHidden());
        assertTrue(fragment(activity, MiaFragment.class).isVisible());

        activity.findViewById(R.id.toolbar_sub_title).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(DataSupport.findAll(LocalPatientVisits.class, false).isEmpty());
        // The stored card must be blank after the quit.
        assertEquals("", new ShareData(activity).getValue("BUNDLE_SCAN_DOCTOR"));
        assertTrue(activity.isFinishing());
    }
}
