/*
 * Uploads a LocalWorks entry through SubmitActivity, once logged in and once logged out. The
 * logged-in test waits for the local LitePal rows to empty, then checks the server's list of user
 * 2's works and the uploaded file's bytes. The logged-out test expects a BaseNiceDialog prompt and
 * no server entry. The test's own OkHttpClient reads the server directly, apart from the app's
 * client.
 */
package com.galdenix.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.galdenix.LoggedIn;
import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.bean.FileEntity;
import com.galdenix.bean.LocalWorks;
import com.galdenix.stub.StubServer;
import com.galdenix.utils.Constants;
import com.galdenix.utils.FileUtil;
import com.othershe.nicedialog.BaseNiceDialog;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import okhttp3.OkHttpClient;
import okhttp3.Request;

@RunWith(RobolectricTestRunner.class)
public class SubmitActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final OkHttpClient http = new OkHttpClient();

    @Before
    public void setUp() {
        // This runs before each test, so the activity's requests and serverWork both have a server
        // to reach.
        StubServer.ensureStarted();
    }

    /** DiyActivity's submit: the work goes to the server, its clip by FTP, and leaves the local list. */
    @Test
    public void sendsTheWorkToTheServerAndItsClipByFtp() throws Exception {
        LoggedIn.as(2);
        File clip = Creation.clip(Constants.LENS_RECORDING_PATH, "submit.mp4", 4000);
        SubmitActivity activity = start(work("湘江夜游", clip));

        upload(activity);
        // findAll with isEager false loads LocalWorks without associations; the list becoming
        // empty is taken as the upload having finished.
        TestUtil.await(() -> DataSupport.findAll(LocalWorks.class, false).isEmpty());

        JSONObject sent = serverWork("2", "湘江夜游");
        assertNotNull(sent);
        assertTrue(sent.has("uploaded"));
        // The file is fetched from the fileurl the server recorded and must match the local clip
        // byte for byte.
        byte[] received = http.newCall(new Request.Builder().url(sent.getString("fileurl")).build()).execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(clip.toPath()), received);
    }

    /** Logged out, upload asks for the login and sends nothing. */
    @Test
    public void asksForLoginWhenLoggedOut() throws Exception {
        File clip = Creation.clip(Constants.LENS_RECORDING_PATH, "alone.mp4", 4000);
        // No LoggedIn.as call comes before this, so the app has no logged-in user.
        SubmitActivity activity = start(work("无人上传", clip));

        upload(activity);

        // Idling the main looper lets a dialog fragment shown by the click be committed before the
        // fragment list is read.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof BaseNiceDialog));
        // The single local work is still present and is not marked as loading.
        assertFalse(DataSupport.findAll(LocalWorks.class, false).get(0).isLoading());
        assertEquals(null, serverWork("", "无人上传"));
    }

    private LocalWorks work(String name, File clip) {
        LocalWorks works = new LocalWorks();
        // The name doubles as the uuid, which keeps each test's work distinct.
        works.setUuid(name);
        works.setName(name);
        works.setAccess(2);
        works.setFiles(Collections.singletonList(FileUtil.initVideo(app, clip)));
        return works;
    }

    private SubmitActivity start(LocalWorks works) {
        Intent intent = new Intent(app, SubmitActivity.class).putExtra("BUNDLE_WORKS", works);
        return Robolectric.buildActivity(SubmitActivity.class, intent).setup().get();
    }

    private void upload(SubmitActivity activity) {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The adapter may be set after setup, so the wait covers both its presence and its single
        // row, which is the work passed in.
        TestUtil.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        Creation.row(list, 0).findViewById(R.id.btn_upload).performClick();
    }

    /** The work of that name in the server's list of the user's works, or null. */
    private JSONObject serverWork(String userId, String name) throws Exception {
        String body = http.newCall(new Request.Builder()
                .url(Constants.URL + "person/works/applist?page=1&userid=" + userId).build()).execute().body().string();
        // Only page 1 is searched; optString gives an empty string for a row with no name, so such
        // a row never matches a non-empty name.
        JSONArray rows = new JSONObject(body).getJSONObject("object").getJSONArray("rows");
        for (int i = 0; i < rows.length(); i++) {
            if (name.equals(rows.getJSONObject(i).optString("name"))) {
                return rows.getJSONObject(i);
            }
        }
        return null;
    }
}
