/*
 * Tests the QR scan path under Robolectric: business-card editor to CaptureActivity to
 * QrCodeResultActivity, and back to the editor. The scan helper grants camera and storage, clicks
 * the editor's scan icon and plants a decoded code with CaptureActivity.setTestResult. It then
 * builds the capture screen from the intent the editor started and follows the next started intent
 * to the result screen. The tests cover binding a member company, refusing a company whose vip
 * flag is false, a code of another kind, a capture with no code, and a click without camera
 * permission. The planted code is static and shared between tests, so the @After hook clears it.
 */
package com.zxing.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.selrevo.AppTest;
import com.selrevo.R;
import com.selrevo.local.activity.AddBusinessCardActivity;
import com.selrevo.local.activity.QrCodeResultActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scanning a company's QR code to bind my business card to it. */
public class CaptureActivityTest extends AppTest {

    /**
     * The company reply the tests assert on: shopInfoName, the credit code, the MASTER person and
     * the phone number. vip true lets the company be bound, and the second test flips it to false
     * with a string replace.
     */
    static final String COMPANY = "{\"success\":true,\"entity\":{\"shopInfo\":{\"shopInfoName\":\"星河贸易\",\"vip\":true},"
            + "\"companyInfo\":{\"unifiedSocialCreditCode\":\"91330100MA2B\"},"
            + "\"personList\":[{\"name\":\"李会计\",\"personType\":\"MEMBER\"},{\"name\":\"王总\",\"personType\":\"MASTER\"}],"
            + "\"phoneList\":[{\"phoneNumber\":\"0571-1234\"}]}}";

    @After
    public void noScannedCode() {
        // The planted code is static, so without this reset it would leak into the next test.
        // aScanWithoutACodeFailsAndCanBeTriedAgain depends on it being null.
        CaptureActivity.setTestResult(null);
    }

    /** Scans from the card editor (camera allowed) and returns the result screen the scan opens. */
    QrCodeResultActivity scan(ActivityController<AddBusinessCardActivity> editor, String code) {
        // Without these grants the scan icon asks for permissions instead of starting capture, as
        // the last test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        editor.get().findViewById(R.id.iv_erweimasaomiao).performClick();
        Intent capture = nextStarted(editor.get());
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // Planted before setup(), because the following lines expect the result screen to have
        // been started while the capture screen was being set up.
        CaptureActivity.setTestResult(code);
        // Built from the editor's own intent, so any extras the editor put in it reach the capture
        // screen.
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class, capture).setup().get();
        Intent result = nextStarted(camera);
        assertEquals(QrCodeResultActivity.class.getName(), result.getComponent().getClassName());
        return Robolectric.buildActivity(QrCodeResultActivity.class, result).setup().get();
    }

    @Test
    public void aScannedCompanyIsShownAndBoundToTheCardBeingEdited() {
        signIn("3", "张三");
        answer("/webapp/company/5", COMPANY);
        ActivityController<AddBusinessCardActivity> editor = Robolectric.buildActivity(AddBusinessCardActivity.class).setup();
        // The path answered above ends in 5, matching this code's id. The bindCode 654321 is what
        // the editor's binding field must hold at the end.
        QrCodeResultActivity result = scan(editor, "{\"id\":\"5\",\"bindCode\":\"654321\"}");
        // The company request must carry the id of the user signed in above (3).
        assertTrue(waitForRequest("/webapp/company/5").contains("userId=3"));
        // The company details arrive asynchronously, so the test waits for the credit code before
        // checking the other texts in one go.
        waitUntil(() -> texts(result.getWindow().getDecorView()).contains("91330100MA2B"));
        String shown = texts(result.getWindow().getDecorView());
        assertTrue(shown, shown.contains("星河贸易") && shown.contains("王总") && shown.contains("0571-1234"));

        result.findViewById(R.id.tv_queding).performClick();
        assertTrue(result.isFinishing());
        // Cycling pause and resume takes the editor through onResume before the test reads its
        // fields.
        editor.pause().resume();
        assertEquals("星河贸易", ((TextView) editor.get().findViewById(R.id.tv_associated_enterprises)).getText().toString());
        assertEquals("654321", ((EditText) editor.get().findViewById(R.id.ed_qiyebangdingma)).getText().toString());
    }

    @Test
    public void aCompanyWithoutMembershipCantBeBound() {
        signIn("3", "张三");
        answer("/webapp/company/5", COMPANY.replace("\"vip\":true", "\"vip\":false"));
        ActivityController<AddBusinessCardActivity> editor = Robolectric.buildActivity(AddBusinessCardActivity.class).setup();
        QrCodeResultActivity result = scan(editor, "{\"id\":\"5\",\"bindCode\":\"654321\"}");
        waitUntil(() -> texts(result.getWindow().getDecorView()).contains("星河贸易"));
        result.findViewById(R.id.tv_queding).performClick();
        // With vip false, confirming shows this toast and leaves the result screen open.
        assertEquals("该企业未开通权限，无法关联", ShadowToast.getTextOfLatestToast());
        assertFalse(result.isFinishing());
        // A refused binding must leave the Myshard preferences empty.
        assertTrue(context().getSharedPreferences("Myshard", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void aCodeOfAnotherKindOffersToScanAgain() {
        signIn("3", "张三");
        ActivityController<AddBusinessCardActivity> editor = Robolectric.buildActivity(AddBusinessCardActivity.class).setup();
        // A plain URL is not a company code, so no company reply is set up for it.
        QrCodeResultActivity result = scan(editor, "https://www.example.com/");
        result.findViewById(R.id.tv_again).performClick();
        assertEquals(CaptureActivity.class.getName(), nextStarted(result).getComponent().getClassName());
        assertTrue(result.isFinishing());
    }

    @Test
    public void aScanWithoutACodeFailsAndCanBeTriedAgain() {
        // Built with no code planted and no intent, so capture goes straight to the failure
        // screen.
        CaptureActivity camera = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        Intent failed = nextStarted(camera);
        assertEquals(CaptureFailureActivity.class.getName(), failed.getComponent().getClassName());
        CaptureFailureActivity failure = Robolectric.buildActivity(CaptureFailureActivity.class, failed).setup().get();
        failure.findViewById(R.id.iv_capture_failure_replay).performClick();
        assertEquals(CaptureActivity.class.getName(), nextStarted(failure).getComponent().getClassName());
        assertTrue(failure.isFinishing());
    }

    @Test
    public void withoutTheCameraTheEditorAsksForItInsteadOfScanning() {
        AddBusinessCardActivity editor = Robolectric.buildActivity(AddBusinessCardActivity.class).setup().get();
        editor.findViewById(R.id.iv_erweimasaomiao).performClick();
        // 11003 is the request code the editor is expected to use when asking for permission. The
        // loop then checks that every intent it started has no component, so no capture screen was
        // opened.
        assertEquals(11003, shadowOf(editor).getLastRequestedPermission().requestCode);
        for (Intent started; (started = shadowOf(editor).getNextStartedActivity()) != null; ) {
            assertTrue(started.toString(), started.getComponent() == null);
        }
    }
}
