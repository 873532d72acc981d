/*
 * Starts the home activity through Launcher as a returning user and drives the feed, the tab-index
 * broadcast and the login dialog. The login helper taps the given views in order, waits for a
 * dialog that has a phone field, types the phone and, when a code is given, types it and presses
 * login. Tests that need a real code pass null, press the acquire-code button and then read the
 * code the stub server recorded for that phone. Login state is read back from the SHARE_IS_LOGIN
 * preference.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galdenix.Launcher;
import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.receiver.BroadCastManager;
import com.galdenix.stub.StubServer;
import com.galdenix.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The home shell after the intro: the feed, the tab broadcast, and logging in on the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static final String PHONE = "13800000001";
    private Activity home;

    @Before
    public void startHome() throws Exception {
        // Must be stored before Launcher.start, since it decides whether home opens past the
        // intro.
        SharedPreferencesUtil.setParam(RuntimeEnvironment.getApplication(), "IS_FIRST", false);
        home = Launcher.start();
    }

    /** Opens a login dialog by the given tab (and button), and types the phone and code into it. */
    private Dialog login(String phone, String code, int... clicks) {
        for (int click : clicks) {
            home.findViewById(click).performClick();
            // Idling after each tap lets posted work, such as a tab switch or a dialog being
            // shown, run before the next tap.
            ShadowLooper.idleMainLooper();
        }
        // Checking for the phone field as well makes sure the dialog found is the login form.
        TestUtil.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edit_phone) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_phone)).setText(phone);
        // With a null code the dialog stays open with only the phone typed, for callers that still
        // have to request a code.
        if (code != null) {
            ((EditText) dialog.findViewById(R.id.edit_password)).setText(code);
            dialog.findViewById(R.id.btn_login).performClick();
        }
        return dialog;
    }

    private boolean loggedIn() {
        // The cast is from the Object getParam returns; the false default gives a value when
        // nothing is stored.
        return (boolean) SharedPreferencesUtil.getParam(home, "SHARE_IS_LOGIN", false);
    }

    @Test
    public void feedShowsTheRecommendedWorks() {
        RecyclerView feed = home.findViewById(R.id.recycler_view);
        TestUtil.await(() -> feed.getAdapter().getItemCount() > 0);
        // This test stores no SHARE_CITY, so the check shows that starting home wrote 长沙市 there.
        assertEquals("长沙市", SharedPreferencesUtil.getParam(home, "SHARE_CITY", ""));
    }

    @Test
    public void indexBroadcastSwitchesTheTab() {
        // Index 3 is expected to select the Mine tab, and text_yp must lose its selection.
        BroadCastManager.getInstance().sendBroadCast(home, new Intent("ACTION_BROADCAST_INDEX").putExtra("BUNDLE_INDEX", 3));
        TestUtil.await(() -> home.findViewById(R.id.text_mine).isSelected());
        assertFalse(home.findViewById(R.id.text_yp).isSelected());
    }

    @Test
    public void loginWithTheTextedCodeShowsMyProfile() {
        // Tapping the Mine tab opens the login dialog; the code is null so the dialog stays open
        // for the acquire-code button.
        Dialog dialog = login(PHONE, null, R.id.layout_mine);
        dialog.findViewById(R.id.btn_acquire_code).performClick();
        // The code is read from the stub server once it has recorded one for this phone, so the
        // test never hard-codes it.
        TestUtil.await(() -> StubServer.codeFor(PHONE) != null);
        EditText code = dialog.findViewById(R.id.edit_password);
        code.setText(StubServer.codeFor(PHONE));
        // Runs the work posted by typing and by the countdown before the field's width is
        // measured.
        ShadowLooper.idleMainLooper();
        // while the countdown runs beside it, the code field keeps room for four digits (four ems)
        assertTrue(code.getWidth() >= 4 * code.getLineHeight());
        dialog.findViewById(R.id.btn_login).performClick();

        TextView name = home.findViewById(R.id.text_author_name);
        TestUtil.await(() -> "山水行者".contentEquals(name.getText()));
        assertTrue(loggedIn());
    }

    @Test
    public void diyCreateAsksForALoginThroughLoginPresenter() {
        // Taps the DIY tab and then the toolbar subtitle, which must ask for a login with the same
        // dialog.
        Dialog dialog = login(PHONE, null, R.id.layout_diy, R.id.toolbar_sub_title);
        dialog.findViewById(R.id.btn_acquire_code).performClick();
        TestUtil.await(() -> StubServer.codeFor(PHONE) != null);
        ((EditText) dialog.findViewById(R.id.edit_password)).setText(StubServer.codeFor(PHONE));
        dialog.findViewById(R.id.btn_login).performClick();

        TestUtil.await(this::loggedIn);
        // After this login the stored user id must be 1.
        assertEquals(1, (int) SharedPreferencesUtil.getParam(home, "SHARE_USER_ID", -1));
    }

    @Test
    public void badPhoneNumberIsRefused() {
        // A five-digit phone is refused with a toast shown at once, so it is read without waiting
        // and no login is stored.
        login("12345", "1234", R.id.layout_mine);
        assertEquals(home.getString(R.string.phone_is_error), ShadowToast.getTextOfLatestToast());
        assertFalse(loggedIn());
    }

    @Test
    public void wrongCodeIsRefused() {
        login(PHONE, "0000", R.id.layout_mine);
        // No code was requested for this phone, so 0000 is refused; the test waits for any toast,
        // then checks that login stayed false.
        TestUtil.await(() -> ShadowToast.getLatestToast() != null);
        assertFalse(loggedIn());
    }
}
