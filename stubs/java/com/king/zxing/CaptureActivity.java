// Stands in for ZXingLite's camera scan screen (com.king.zxing.CaptureActivity). There is no camera here: the code
// it "scans" is the text the host set with setNextScanResult, returned as RESULT_OK with the text in the
// SCAN_RESULT extra; with none set it shows a plain screen where the back key returns RESULT_CANCELED.
package com.king.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {
    private static final String SCAN_RESULT = "SCAN_RESULT";
    private static String nextScanResult;

    /** Host hook: the text of the code the next scan screen reads. */
    public static void setNextScanResult(String text) {
        nextScanResult = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String scanned = nextScanResult;
        nextScanResult = null;
        if (scanned != null) {
            setResult(RESULT_OK, new Intent().putExtra(SCAN_RESULT, scanned));
            finish();
            return;
        }
        TextView message = new TextView(this);
        message.setGravity(Gravity.CENTER);
        message.setText("相机不可用，无法扫码，请按返回键");
        setContentView(message);
    }
}
