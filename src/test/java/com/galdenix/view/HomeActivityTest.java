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
import org.robolectric.shadows.ShadowToast;

/** The home shell after the intro: the feed, the tab broadcast, and logging in on the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private static final String PHONE = "13800000001";
    private Activity home;

    @Before
    public void startHome() throws Exception {
        SharedPreferencesUtil.setParam(RuntimeEnvironment.getApplication(), "IS_FIRST", false);
        home = Launcher.start();
    }

    /** Opens the Mine tab, which asks for a login, and types the phone and code into its dialog. */
    private Dialog login(String phone, String code) {
        home.findViewById(R.id.layout_mine).performClick();
        TestUtil.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_phone)).setText(phone);
        if (code != null) {
            ((EditText) dialog.findViewById(R.id.edit_password)).setText(code);
            dialog.findViewById(R.id.btn_login).performClick();
        }
        return dialog;
    }

    private boolean loggedIn() {
        return (boolean) SharedPreferencesUtil.getParam(home, "SHARE_IS_LOGIN", false);
    }

    @Test
    public void feedShowsTheRecommendedWorks() {
        RecyclerView feed = home.findViewById(R.id.recycler_view);
        TestUtil.await(() -> feed.getAdapter().getItemCount() > 0);
        assertEquals("长沙市", SharedPreferencesUtil.getParam(home, "SHARE_CITY", ""));
    }

    @Test
    public void indexBroadcastSwitchesTheTab() {
        BroadCastManager.getInstance().sendBroadCast(home, new Intent("ACTION_BROADCAST_INDEX").putExtra("BUNDLE_INDEX", 3));
        TestUtil.await(() -> home.findViewById(R.id.text_mine).isSelected());
        assertFalse(home.findViewById(R.id.text_yp).isSelected());
    }

    @Test
    public void loginWithTheTextedCodeShowsMyProfile() {
        Dialog dialog = login(PHONE, null);
        dialog.findViewById(R.id.btn_acquire_code).performClick();
        TestUtil.await(() -> StubServer.codeFor(PHONE) != null);
        ((EditText) dialog.findViewById(R.id.edit_password)).setText(StubServer.codeFor(PHONE));
        dialog.findViewById(R.id.btn_login).performClick();

        TextView name = home.findViewById(R.id.text_author_name);
        TestUtil.await(() -> "山水行者".contentEquals(name.getText()));
        assertTrue(loggedIn());
    }

    @Test
    public void badPhoneNumberIsRefused() {
        login("12345", "1234");
        assertEquals(home.getString(R.string.phone_is_error), ShadowToast.getTextOfLatestToast());
        assertFalse(loggedIn());
    }

    @Test
    public void wrongCodeIsRefused() {
        login(PHONE, "0000");
        TestUtil.await(() -> ShadowToast.getLatestToast() != null);
        assertFalse(loggedIn());
    }
}
