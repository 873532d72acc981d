/*
 * Stores patient visits and their files through LitePal, opens MiaActivity as the doctor, and
 * moves its pager to VisitsUploadFragment to upload to StubServer. One test taps the upload button
 * of the first of two visits and checks that only that visit leaves the database. The other
 * confirms the upload dialog for a visit with a photo and a video. It then fetches the server's
 * upload list and checks that the bytes behind each listed URL match the local files. The files
 * live in a JUnit temporary folder, which is made fresh for each test.
 */
package com.galdenix.view.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.base.Constants;
import com.galdenix.bean.FileEntity;
import com.galdenix.bean.LocalPatientVisits;
import com.galdenix.stub.StubServer;
import com.galdenix.utils.SharedPreferencesUtil;
import com.galdenix.view.MiaActivity;
import com.galdenix.view.MiaActivityTest;
import com.galdenix.view.ScanCodeActivityTest;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** A stored visit uploaded to the doctor server, then removed from the phone. */
@RunWith(RobolectricTestRunner.class)
public class VisitsUploadFragmentTest {

    /**
     * A new folder for each test; the files written here back the FileEntity paths.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * One client is shared by every fetch in this class.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    /**
     * Reads the whole body of a GET without looking at the status code.
     */
    static byte[] fetch(String url) throws Exception {
        return HTTP.newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    /**
     * Writes the content to a new temp file and saves a FileEntity pointing at it. The tests pass
     * type 1 with .jpg names and 0 with .mp4. newFile throws if the name already exists in this
     * test's folder.
     */
    private FileEntity file(String name, int type, byte[] content) throws Exception {
        File file = temp.newFile(name);
        Files.write(file.toPath(), content);
        FileEntity entity = new FileEntity();
        entity.setName(name);
        entity.setPath(file.getPath());
        entity.setFileType(type);
        entity.save();
        return entity;
    }

    /**
     * Builds and saves a visit holding one FileEntity, already saved by file().
     */
    private static LocalPatientVisits visit(String patient, String name, String uuid, FileEntity file) {
        LocalPatientVisits visit = new LocalPatientVisits();
        visit.setPatientId(patient);
        visit.setName(name);
        visit.setUuid(uuid);
        List<FileEntity> files = new ArrayList<>();
        files.add(file);
        visit.setFileEntities(files);
        visit.save();
        return visit;
    }

    @Test
    public void uploadsOnlyTheVisitTapped() throws Exception {
        StubServer.ensureStarted();
        // Stores user id 1, the same id the second test looks up at the server's user endpoint.
        SharedPreferencesUtil.setParam(RuntimeEnvironment.getApplication(), "SHARE_USER_ID", 1);
        // Two visits with different uuids, so the check can tell which one was uploaded.
        visit("p7", "王五", "u7", file("first.jpg", 1, new byte[]{5}));
        visit("p8", "赵六", "u8", file("second.jpg", 1, new byte[]{6}));

        MiaActivity activity = MiaActivityTest.open(ScanCodeActivityTest.DOCTOR);
        TestUtil.await(() -> activity.findViewById(R.id.view_pager) != null);
        // Page 1 of the pager holds the upload list.
        activity.<ViewPager>findViewById(R.id.view_pager).setCurrentItem(1);
        VisitsUploadFragment fragment = (VisitsUploadFragment) MiaActivityTest.fragment(activity, VisitsUploadFragment.class);
        // Waits until both stored visits are bound as rows.
        TestUtil.await(() -> fragment.getView() != null
                && fragment.getView().<RecyclerView>findViewById(R.id.recycler_view).getChildCount() == 2);

        // Child 0 is expected to be u7, the visit stored first.
        fragment.getView().<RecyclerView>findViewById(R.id.recycler_view).getChildAt(0).findViewById(R.id.btn_upload).performClick();
        // Removal happens after the upload returns, so the test waits for u7 to disappear; u8 must
        // still be there.
        TestUtil.await(() -> DataSupport.where("uuid = ?", "u7").find(LocalPatientVisits.class).isEmpty());
        assertEquals(1, DataSupport.where("uuid = ?", "u8").find(LocalPatientVisits.class).size());
    }

    @Test
    public void uploadsTheVisitAndRemovesIt() throws Exception {
        StubServer.ensureStarted();
        SharedPreferencesUtil.setParam(RuntimeEnvironment.getApplication(), "SHARE_USER_ID", 1);
        List<FileEntity> files = new ArrayList<>();
        files.add(file("visit.jpg", 1, new byte[]{7, 7}));
        files.add(file("visit.mp4", 0, new byte[]{9, 9, 9}));
        LocalPatientVisits visit = new LocalPatientVisits();
        visit.setPatientId("p9");
        visit.setName("李四");
        visit.setUuid("u9");
        visit.setFileEntities(files);
        // The visit is saved with both files associated.
        visit.save();

        MiaActivity activity = MiaActivityTest.open(ScanCodeActivityTest.DOCTOR);
        TestUtil.await(() -> activity.findViewById(R.id.view_pager) != null);
        activity.<ViewPager>findViewById(R.id.view_pager).setCurrentItem(1);
        VisitsUploadFragment fragment = (VisitsUploadFragment) MiaActivityTest.fragment(activity, VisitsUploadFragment.class);
        // Waits until a bound row exposes its upload button.
        TestUtil.await(() -> fragment.getView() != null
                && fragment.getView().<RecyclerView>findViewById(R.id.recycler_view).findViewById(R.id.btn_upload) != null);
        // The server's host comes from the system property named by StubServer.SETTING; this
        // checks the doctor record the server returns for user 1.
        JSONObject user = new JSONObject(new String(fetch("http://" + System.getProperty(StubServer.SETTING) + "/inp/app/user?userid=1"), "UTF-8"));
        assertEquals("王医生", user.getJSONObject("object").getString("doctorname"));

        fragment.getView().findViewById(R.id.btn_upload).performClick();
        // The upload asks for confirmation first, and the dialog appears asynchronously.
        TestUtil.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Passing false to findAll skips associations; an empty result means the visit was removed
        // after a successful upload.
        TestUtil.await(() -> DataSupport.findAll(LocalPatientVisits.class, false).isEmpty());

        // Reads the first page of up to ten uploads for operuser dr7 from the doctor server.
        String list = new String(fetch(Constants.HTTP_BASE_doctor + "getUploadList?operuser=dr7&page=1&pageSize=10"), "UTF-8");
        JSONArray rows = new JSONObject(list).getJSONObject("object").getJSONArray("rows");
        JSONObject record = rows.getJSONObject(0);
        // Walks the rows until it finds the one with this patient's name. A missing name runs past
        // the array, and getJSONObject then throws JSONException.
        for (int i = 0; !"李四".equals(record.getString("names")); i++) {
            record = rows.getJSONObject(i);
        }
        // The photo's bytes are read back from the first URL the record lists under zps.
        assertArrayEquals(new byte[]{7, 7}, fetch(record.getJSONArray("zps").getJSONObject(0).getString("imghref")));
        // The video's URL is listed under videos, also in an imghref field.
        assertArrayEquals(new byte[]{9, 9, 9}, fetch(record.getJSONArray("videos").getJSONObject(0).getString("imghref")));
    }
}
