/*
 * Logs user 1 out through the settings screen's confirm dialog and checks that the login
 * preferences are cleared and the screen finishes.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.galdenix.LoggedIn;
import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Logging out from the settings leaves the app logged out and closes its screens. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void logoutLeavesTheAppLoggedOut() {
        Context app = LoggedIn.as(1);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();

        setting.findViewById(R.id.btn_quite_login).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestUtil.await(setting::isFinishing);

        // getParam returns Object, so the cast unboxes the stored flag; with false as the default,
        // a missing key also counts as logged out.
        assertFalse((boolean) SharedPreferencesUtil.getParam(app, "SHARE_IS_LOGIN", false));
        // -1 is also the default passed to getParam, so this holds whether logout removes the user
        // id or writes -1 into it.
        assertEquals(-1, (int) SharedPreferencesUtil.getParam(app, "SHARE_USER_ID", -1));
        assertTrue(setting.isFinishing());
    }
}
