/* Stand-in for lib_zxing's CaptureActivity (not served by any registry; a QR scanner camera): an activity
   without a view of its own that "scans" the code that the run gives it in the system property
   haoshua.scan and finishes at once with RESULT_OK and the extras the app reads: result_type
   RESULT_SUCCESS and result_string the code, or result_type RESULT_FAILED when the property is unset. */
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    private static final String SCAN_PROPERTY = "haoshua.scan";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = System.getProperty(SCAN_PROPERTY);
        Bundle bundle = new Bundle();
        if (code == null) {
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            bundle.putString(CodeUtils.RESULT_STRING, "");
        } else {
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, code);
        }
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
}
