/*
 * Drives the enrolment form for event e2 as user 1 while the stub server runs. Setup picks the
 * gender and fills the address, so each test changes only the name and phone through submit. Bad
 * input must raise the matching toast and keep the form open. A good submission must finish the
 * form, after which the enrolment is listed under my events, and the event detail's upload button
 * opens my works until a work is saved for e2.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galdenix.R;
import com.galdenix.TestUtil;
import com.galdenix.model.ActivityModelImpl;
import com.galdenix.stub.StubServer;
import com.galdenix.utils.SharedPreferencesUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Enrolling: the form's checks, then an enrolment stored and listed under my events. */
@RunWith(RobolectricTestRunner.class)
public class MegaEventEnrolActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private MegaEventEnrolActivity screen;

    @Before
    public void open() {
        StubServer.ensureStarted();
        // The enrolment is made as user 1.
        SharedPreferencesUtil.setParam(app, "SHARE_USER_ID", 1);
        Intent intent = new Intent(app, MegaEventEnrolActivity.class).putExtra("BUNDLE_MEGA_EVENT_ID", "e2");
        screen = Robolectric.buildActivity(MegaEventEnrolActivity.class, intent).setup().get();
        screen.findViewById(R.id.radio_woman).performClick();
        ((EditText) screen.findViewById(R.id.edit_address)).setText("长沙市天心区太平街 8 号");
    }

    private void submit(String name, String phone) {
        ((EditText) screen.findViewById(R.id.edit_name)).setText(name);
        ((EditText) screen.findViewById(R.id.edit_phone_number)).setText(phone);
        Creation.click(screen.findViewById(R.id.btn_submit));
    }

    @Test
    public void badNameOrPhoneIsRefusedOnTheForm() {
        // A name with a Latin letter and a digit is refused with the name toast, though the phone
        // is valid.
        submit("Li3", "13800000000");
        assertEquals("输入的名字不正确,请重新输入!", ShadowToast.getTextOfLatestToast());
        // A valid name with a seven-digit phone is refused with the phone toast.
        submit("李湘", "1380000");
        assertEquals("输入的手机号码不正确,请重新输入!", ShadowToast.getTextOfLatestToast());
        // Neither refusal may finish the form.
        assertFalse(screen.isFinishing());
    }

    @Test
    public void enrolmentIsStoredAndListedUnderMyEvents() {
        submit("李湘", "13800000000");
        // The form finishing is the sign that the enrolment was accepted.
        TestUtil.await(screen::isFinishing);

        RecyclerView joined = Robolectric.buildActivity(MineEventGroupActivity.class).setup().get()
                .findViewById(R.id.recycler_nearby_event);
        // A newly built MineEventGroupActivity must list exactly the one enrolment just made.
        TestUtil.await(() -> joined.getAdapter().getItemCount() == 1);
    }

    /** Enrolled, 上传作品 opens the works to send until one of mine was sent to the event. */
    @Test
    public void enrolledUserSendsOneWork() {
        submit("李湘", "13800000000");
        TestUtil.await(screen::isFinishing);
        assertEquals(MineWorksGroupActivity.class.getName(), tapUploadWorks().getComponent().getClassName());

        ModelAnswer sent = new ModelAnswer();
        // The work is saved through the same model class the app uses, not through the screen.
        new ActivityModelImpl().saveActivityWork("e2", "1", sent);
        // Called before the detail is opened again, so the save has answered first.
        sent.get();
        // After a work was sent to e2, tapping the button starts no activity, so no intent is
        // recorded.
        assertNull(tapUploadWorks());
    }

    /**
     * Builds a new detail screen for e2, waits until its confirm button shows the upload-works
     * string, taps it and returns the next started intent, or null if none was started.
     */
    private Intent tapUploadWorks() {
        Intent intent = new Intent(app, MegaEventDetailActivity.class).putExtra("BUNDLE_MEGA_EVENT_ID", "e2");
        MegaEventDetailActivity detail = Robolectric.buildActivity(MegaEventDetailActivity.class, intent).setup().get();
        TextView confirm = detail.findViewById(R.id.btn_confirm);
        TestUtil.await(() -> app.getString(R.string.upload_works).contentEquals(confirm.getText()));
        Creation.click(confirm);
        return shadowOf(detail).getNextStartedActivity();
    }
}
