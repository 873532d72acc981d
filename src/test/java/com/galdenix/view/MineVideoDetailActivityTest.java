/*
 * User 1 edits work 16 through the detail screen's edit dialog, setting a new title, the private
 * option and a password. The test then reads the user's works back through AppModel.cancel to
 * check that all three reached the server. The screen's title changing is the sign that the
 * commit's round trip has finished.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.bean.Works;
import com.galdenix.model.AppModel;
import com.galdenix.stub.StubServer;
import com.galdenix.utils.SharedPreferencesUtil;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** My work's detail: title and privacy edited, then read back from the server. */
@RunWith(RobolectricTestRunner.class)
public class MineVideoDetailActivityTest {

    @Test
    public void madePrivateWithPasswordAndReadBack() {
        StubServer.ensureStarted();
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferencesUtil.setParam(app, "SHARE_USER_ID", 1);
        Works work = new Gson().fromJson("{id:'16', name:'岳麓书院', createtime:'2018-02-16 15:00:00', tag:'人文'}", Works.class);
        Intent intent = new Intent(app, MineVideoDetailActivity.class).putExtra("BUNDLE_WORKS", work);
        MineVideoDetailActivity screen = Robolectric.buildActivity(MineVideoDetailActivity.class, intent).setup().get();

        Creation.click(screen.findViewById(R.id.text_video_dec_edit));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_video_title)).setText("书院秋色");
        dialog.findViewById(R.id.radio_private).performClick();
        ((EditText) dialog.findViewById(R.id.edit_works_pwd)).setText("1234");
        dialog.findViewById(R.id.text_commit).performClick();
        TextView title = screen.findViewById(R.id.text_video_title);
        // The wait is on the screen's title, not the dialog, so the commit's answer has been
        // applied before the server is queried.
        TestUtil.await(() -> title.getText().toString().equals("书院秋色"));

        ModelAnswer mine = new ModelAnswer();
        new AppModel().cancel(1, 1, mine);
        // AppModel.cancel hands back a list of the user's works; get() throws
        // NoSuchElementException if work 16 is not in it.
        Works readBack = ((List<Works>) mine.get()).stream().filter(w -> w.getId().equals("16")).findFirst().get();
        assertEquals("书院秋色", readBack.getName());
        // The private radio choice reads back as an access value of 1.
        assertEquals(1, readBack.getAccess());
        assertEquals("1234", readBack.getAccessPwd());
    }
}
