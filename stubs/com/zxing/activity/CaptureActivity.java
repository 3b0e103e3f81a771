// Stand-in for the QR code scan screen (the camera is a device): instead of scanning, it takes
// the code a test gave through setTestResult, or else the system property capture.result, and
// goes on as a scan does: with a code it opens QrCodeResultActivity with the code as "result";
// with none it opens CaptureFailureActivity, the app's failed-scan screen. Then it finishes.
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class CaptureActivity extends Activity {

    private static String testResult;

    /** The code every scan reads from now on; null goes back to the setting. */
    public static void setTestResult(String result) {
        testResult = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String result = testResult != null ? testResult : System.getProperty("capture.result");
        Intent intent = new Intent();
        if (TextUtils.isEmpty(result)) {
            intent.setClassName(this, "com.zxing.activity.CaptureFailureActivity");
        } else {
            intent.setClassName(this, "com.selrevo.local.activity.QrCodeResultActivity");
            intent.putExtra("result", result);
        }
        startActivity(intent);
        finish();
    }
}
