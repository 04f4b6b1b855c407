// Stand-in for com.sensetime.stlivenesslibrary.LivenessActivity (SenseTime liveness, not served): unlicensed, so it detects nothing.
package com.sensetime.stlivenesslibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import today.youcanbe.scansdk.R;

/**
 * Answers at once with result code 1 (failure) and an extra_message naming the licence error, as the detector does
 * when activation has failed. The MESSAGE_* strings are the other failure messages the detector can send.
 */
public class LivenessActivity extends Activity {

    public static final int MESSAGE_ERROR_TIMEOUT = R.string.liveness_error_timeout;
    public static final int MESSAGE_ERROR_NO_PERMISSIONS = R.string.liveness_error_no_permissions;
    public static final int MESSAGE_CANCELED = R.string.liveness_canceled;
    public static final int MESSAGE_ERROR_CAMERA = R.string.liveness_error_camera;
    public static final int MESSAGE_ACTION_OVER = R.string.liveness_action_over;

    private static final int RESULT_FAILED = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_FAILED, new Intent().putExtra("extra_message", "license invalid"));
        finish();
    }
}
