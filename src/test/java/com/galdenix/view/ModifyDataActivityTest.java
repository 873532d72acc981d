/*
 * Round-trips a profile name as user 2: one ModifyDataActivity saves the edit, and a second,
 * freshly built one must show it.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.EditText;

import com.galdenix.LoggedIn;
import com.galdenix.R;
import com.galdenix.TestUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A profile edit is sent to the server and read back by the next visit of the screen. */
@RunWith(RobolectricTestRunner.class)
public class ModifyDataActivityTest {

    /**
     * Builds a new screen on each call and waits for the name field to be filled, which is taken
     * as the profile having loaded.
     */
    private EditText openName() {
        EditText name = Robolectric.buildActivity(ModifyDataActivity.class).setup().get().findViewById(R.id.edit_name);
        TestUtil.await(() -> name.getText().length() > 0);
        return name;
    }

    @Test
    public void editedNameIsReadBack() {
        LoggedIn.as(2);

        EditText name = openName();
        name.setText("湘江夜色");
        // The field's context is the activity that inflated it, which is how the test reaches the
        // screen openName built.
        ModifyDataActivity screen = (ModifyDataActivity) name.getContext();
        screen.findViewById(R.id.toolbar_sub_title).performClick();
        TestUtil.await(screen::isFinishing);

        assertEquals("湘江夜色", openName().getText().toString());
    }
}
