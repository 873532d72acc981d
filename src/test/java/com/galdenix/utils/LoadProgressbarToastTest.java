/*
 * Opens LoadProgressbarToast's text input dialog in a Robolectric activity, types into its
 * EditText and presses the positive button, checking that the callback set beforehand receives
 * exactly the typed text.
 */
package com.galdenix.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadProgressbarToastTest {

    @Test
    public void inputDialogHandsTheEnteredTextToItsCallBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> results = new ArrayList<>();
        LoadProgressbarToast toast = new LoadProgressbarToast(activity);
        toast.setCallBack(results::add);

        toast.openDialogInput("备注", activity);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("复诊");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The callback is checked only after the main looper has run, in case the click posts its
        // work instead of calling back at once.
        ShadowLooper.idleMainLooper();

        assertEquals("复诊", results.get(0));
    }
}
