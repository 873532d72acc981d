/*
 * Feeds four kinds of scanned text to ScanCodeActivity and checks what each one does. A doctor
 * card opens MiaActivity and is saved in ShareData, and a patient card is returned to the caller
 * as a result. A card with jqid opens TravelActivity, and any other text leaves the scanner open
 * with a toast.
 */
package com.galdenix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.galdenix.R;
import com.galdenix.utils.ShareData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The scanner acts on what the card holds. */
@RunWith(RobolectricTestRunner.class)
public class ScanCodeActivityTest {

    public static final String DOCTOR = "{\"uid\":7,\"uname\":\"王医生\",\"shop\":\"仁和诊所\",\"desc\":\"全科\",\"url\":\"dr7\"}";
    public static final String PATIENT = "{\"id\":\"p1\",\"cardno\":\"C001\",\"personname\":\"张三\"}";

    /**
     * This is a field initializer, so JUnit's new instance per test gives each test a fresh
     * activity with no started activities or result left over.
     */
    private final ScanCodeActivity activity = Robolectric.buildActivity(ScanCodeActivity.class).setup().get();

    /**
     * Text goes in through the scanner view's onScanResult, so no camera frame has to be decoded.
     */
    private void scan(String text) {
        ((QRCodeView) activity.findViewById(R.id.zxing_view)).onScanResult(text);
    }

    @Test
    public void doctorCardOpensTheWorkspace() {
        scan(DOCTOR);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MiaActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(DOCTOR, next.getStringExtra("BUNDLE_SCAN_RESULT"));
        assertEquals(DOCTOR, new ShareData(activity).getValue("BUNDLE_SCAN_DOCTOR"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void patientCardGoesBackToTheCaller() {
        scan(PATIENT);
        assertEquals(10000, shadowOf(activity).getResultCode());
        assertEquals(PATIENT, shadowOf(activity).getResultIntent().getStringExtra("BUNDLE_SCAN_RESULT"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void spotCardOpensTheSpot() {
        scan("{\"jqid\":\"2\"}");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TravelActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("jqid"));
    }

    @Test
    public void unknownTextScansAgain() {
        scan("hello");
        assertEquals("处理失败，请重新扫描！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A valid card after a failed one is still handled, so a failure leaves the scanner ready
        // for another scan.
        scan(PATIENT);
        assertTrue(activity.isFinishing());
    }
}
