/*
 * Camera scanning screen built on the ZBar preview, with an animated scan line. On each decoded
 * code it stops the preview, turns the torch off and hands the code to
 * PaycodeManager.initScanCode. Cancel and error callbacks from that payment step resume scanning;
 * error code 010260082 also shows the message in a dialog. Activity results are forwarded to
 * PaycodeManager. Pause, resume and destroy stop, restart and shut down the preview and
 * ScanHelper.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.rentato.mobilecashier.PaycodeManager;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.view.dialog.PaycodeDialog2;
import com.rentato.mobilecashier.zbar.CameraController;
import com.rentato.mobilecashier.zbar.CameraPreview;
import com.rentato.mobilecashier.zbar.ScanHelper;
import com.yanzhenjie.zbar.camera.ScanCallback;

public class ScanActivity extends FragmentActivity {

    private CameraPreview cameraPreview;
    private CheckBox lightCheck;
    private CameraController cameraController;
    private ScanHelper scanHelper;

    private String userNo;
    private String customerNo;
    private String url;

    /**
     * Stops the preview and the torch before submitting, so the camera is idle while the payment
     * step runs.
     */
    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(String result) {
            hideLoading();
            cameraController.turnOffLight();
            scanHelper.onScanned();
            submitScanCode(result);
        }
    };

    CompoundButton.OnCheckedChangeListener lightListener =
            new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
            // Posting to a Handler created on the UI thread delays the torch change until the
            // check-change event returns; isChecked is final so the Runnable can read it.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (isChecked) {
                        cameraController.turnOnLight();
                        return;
                    }
                    cameraController.turnOffLight();
                }
            });
        }
    };

    private void initViews() {
        lightCheck = (CheckBox) findViewById(R.id.check_light);
        lightCheck.setOnCheckedChangeListener(lightListener);

        // These extras are used only by payCode.
        userNo = getIntent().getStringExtra("userNo");
        customerNo = getIntent().getStringExtra("customerNo");
        url = getIntent().getStringExtra("url");

        // view initialization
        cameraPreview = (CameraPreview) findViewById(R.id.capture_preview);
        ImageView scanLineView = (ImageView) findViewById(R.id.capture_scan_line);
        scanHelper = new ScanHelper(this);

        // The scan line moves from the top of its parent down to 95% of the parent height.
        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,
                0.0f, TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.0f,
                TranslateAnimation.RELATIVE_TO_PARENT, 0.95f);

        // Each sweep lasts 3000 ms; after it the line jumps back to the top and repeats without
        // end.
        animation.setDuration(3000);
        animation.setRepeatCount(TranslateAnimation.INFINITE);
        animation.setRepeatMode(TranslateAnimation.RESTART);
        scanLineView.startAnimation(animation);

        // The callback is set before start, so the first decode already reaches scanCallback; the
        // torch is driven through the preview's own controller.
        cameraPreview.setScanCallback(scanCallback);
        cameraController = cameraPreview.cameraController;
        cameraPreview.start();
    }

    /**
     * 调用sdk接口处理二维码信息
     */
    private void submitScanCode(final String code) {
        // Only cancel and error are handled here, and both restart the camera.
        PaycodeManager.getInstance().initScanCode(this, code,
            new PaycodeDialog2.PaymentCallback() {
                // 用户取消支付
                @Override
                public void onCancel(String message) {
                    resumeScanning();
                }

                // 支付错误
                @Override
                public void onError(String code, String message) {
                    resumeScanning();
                    // For this code the message is also shown in a dialog, whose OK button calls
                    // resumeScanning again.
                    if ("010260082".equals(code)) {
                        showErrorDialog(message);
                    }
                }
            });
    }

    private AlertDialog showErrorDialog(String error) {
        return new AlertDialog.Builder(this)
                .setMessage(error)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resumeScanning();
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Only stops the camera preview.
     */
    private void hideLoading() {
        cameraPreview.stop();
    }

    /**
     * Resumes the helper before restarting the preview; onResume also calls this.
     */
    private void resumeScanning() {
        scanHelper.resume();
        cameraPreview.start();
    }

    /**
     * 返回按钮，销毁页面
     */
    public void back(View view){
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so PaycodeManager can handle results of activities it started from this
        // screen.
        PaycodeManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_scan);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // The helper is shut down before the superclass tears the activity down.
        scanHelper.shutdown();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The preview is stopped and the helper paused before the superclass pause; onResume
        // reverses both.
        hideLoading();
        scanHelper.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeScanning();
    }

    /**
     * 扫码界面调起付款码界面，处理点击事件
     */
    public void payCode(View view) {
        // When the intent_tag extra equals intent_tag, the pay-code button only closes this screen
        // instead of opening the pay-code screen.
        if (getIntent() != null &&
                "intent_tag".equals(getIntent().getStringExtra("intent_tag"))) {
            finish();
            return;
        }
        // The trailing true is passed only from this screen; ScanCodeActivity uses the
        // four-argument call.
        PaycodeManager.getInstance().callPayCode(this, customerNo, userNo, url, true);
    }

}
