/*
 * Opens user 2's home page as user 3, who is logged in before each test, and checks two actions
 * that go through the server. One is following, whose effect is read from a freshly opened page.
 * The other is opening a private work with a wrong password.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galdenix.LoggedIn;
import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.bean.Works;
import com.galdenix.view.adapter.SheHomePageWorksAdapter;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Another user's page, as user 3 sees user 2's. */
@RunWith(RobolectricTestRunner.class)
public class SheHomePageActivityTest {

    @Before
    public void loginAsUser3() {
        LoggedIn.as(3);
    }

    /**
     * Each call builds a new activity, and a non-empty author name is the sign that its profile
     * has loaded.
     */
    private SheHomePageActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SheHomePageActivity.class).putExtra("BUNDLE_SHE_ID", 2);
        SheHomePageActivity page = Robolectric.buildActivity(SheHomePageActivity.class, intent).setup().get();
        TestUtil.await(() -> ((TextView) page.findViewById(R.id.text_author_name)).length() > 0);
        return page;
    }

    /**
     * Integer.parseInt throws if the count text is not a plain number.
     */
    private int fans(SheHomePageActivity page) {
        return Integer.parseInt(((TextView) page.findViewById(R.id.text_fans_count)).getText().toString());
    }

    @Test
    public void followRaisesTheFansCount() {
        SheHomePageActivity page = open();
        int fans = fans(page);
        page.findViewById(R.id.btn_attention).performClick();
        TestUtil.await(() -> page.findViewById(R.id.btn_attention).isSelected());

        // The count is read from a new page rather than the followed one, so the +1 has to come
        // from the server.
        assertEquals(fans + 1, fans(open()));
    }

    @Test
    public void wrongPrivateWorkPasswordIsRefused() {
        SheHomePageActivity page = open();
        SheHomePageWorksAdapter works = (SheHomePageWorksAdapter) page.recyclerView.getAdapter();
        TestUtil.await(() -> works.getItemCount() > 1);
        List<Works> rows = works.getData();
        int privateWork = 0;
        while (rows.get(privateWork).getAccess() != 1) privateWork++;
        // onItemClick is called directly with a null view, so the handler has to work without the
        // clicked view.
        page.onItemClick(works, null, privateWork);

        // The password dialog is waited for by its edit_works_pwd field, so the lookups below
        // reach that dialog rather than an earlier one.
        TestUtil.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.edit_works_pwd) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_works_pwd)).setText("0000");
        dialog.findViewById(R.id.text_commit).performClick();
        assertEquals(page.getString(R.string.pwd_error), ShadowToast.getTextOfLatestToast());
    }
}
