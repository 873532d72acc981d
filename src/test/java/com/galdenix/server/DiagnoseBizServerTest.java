/*
 * Uploads one visit photo for a clinic id straight to the doctor server with OkHttp, then drives
 * VisitsPresenter through a RecordingView and checks that the visit list it reports groups that
 * photo under the patient's name. execute() is synchronous, so the history is requested only after
 * the server has taken the upload.
 */
package com.galdenix.server;

import static org.junit.Assert.assertEquals;

import com.galdenix.base.Constants;
import com.galdenix.bean.FileGroup;
import com.galdenix.presenter.VisitsPresenter;
import com.galdenix.stub.StubServer;
import com.galdenix.view.ivew.IVisitsView;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** DiagnoseBiz against the doctor server stand-in: a visit photo uploaded, then the visit history. */
@RunWith(RobolectricTestRunner.class)
public class DiagnoseBizServerTest {

    @BeforeClass
    public static void startServer() {
        StubServer.ensureStarted();
    }

    @Test
    public void anUploadedVisitIsInTheHistory() throws Exception {
        FormBody photo = new FormBody.Builder().add("patientclinicid", "history-1").add("order", "1").add("names", "李四")
                .add("imghref", Constants.HTTP_7NIU_CDN + "history-1.png").build();
        // The response is closed unread; only what the server stored matters here.
        new OkHttpClient().newCall(new Request.Builder().url(Constants.HTTP_BASE_doctor + "uploadimage").post(photo).build()).execute().close();

        VisitsPresenter presenter = new VisitsPresenter();
        RecordingView view = new RecordingView().answer("operational", "doctor-1").answer("page", 1).answer("pageSize", 10)
                .attachTo(presenter, IVisitsView.class);
        presenter.loadVisits();
        List<?> visits = (List<?>) view.next("visitsSuccess");
        // Groups are matched by getPath against the names field sent above; if none matches, get()
        // throws and the test fails.
        FileGroup visit = (FileGroup) visits.stream().filter(group -> "李四".equals(((FileGroup) group).getPath())).findFirst().get();
        assertEquals(1, visit.getSubItems().size());
    }
}
