// Stand-in for com.sensetime.idcard.IDCardActivity (SenseTime card scanner, not served): unlicensed, so it scans nothing.
package com.sensetime.idcard;

import android.app.Activity;
import android.os.Bundle;

/** Answers at once with result code 3 (licence invalid), as the scanner does when activation has failed. */
public class IDCardActivity extends Activity {

    private static final int RESULT_LICENSE_INVALID = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_LICENSE_INVALID);
        finish();
    }
}
