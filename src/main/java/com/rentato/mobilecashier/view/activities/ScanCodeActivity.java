/*
 * Portrait scanning screen built on CaptureManager2, which drives the preview, crop area and scan
 * line and reports back through CaptureCallback. The decoded text goes to
 * PaycodeManager.initScanCode. A cancel restarts the scan at once; error 010260082 waits for the
 * user to dismiss a dialog before restarting, and other errors restart at once. A camera failure
 * shows a dialog that closes the screen. The pay-code text opens PaycodeManager's pay-code screen
 * with the user, customer and url extras, and pause and resume are forwarded to the manager.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.Result;
import com.rentato.mobilecashier.PaycodeManager;
import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.view.dialog.PaycodeDialog2;
import com.rentato.mobilecashier.view.widgets.zxing.CaptureCallback;
import com.rentato.mobilecashier.view.widgets.zxing.CaptureManager2;

/**
 * 扫一扫界面
 */
public class ScanCodeActivity extends FragmentActivity implements View.OnClickListener, CaptureCallback {

    static final String TAG = "ScanCodeActivity";
    private ImageView returnButton;
    private SurfaceView previewView = null;
    private View captureContainer;
    private View cropView;
    private ImageView scanLineView;
    private TextView codeTextView;				//付款码
    private CheckBox lightCheck;
    private CaptureManager2 captureManager;

    private int scanMode;
    private String amount;
    private String userNo;
    private String customerNo;
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The portrait lock and keep-screen-on flag are set before the layout is inflated.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_scan_code);
        // The ScanMode extra defaults to 768 when absent and is passed unchanged to
        // CaptureManager2.
        scanMode = getIntent().getIntExtra("ScanMode", 768);
        amount = getIntent().getStringExtra("amount");
        userNo = getIntent().getStringExtra("userNo");
        customerNo = getIntent().getStringExtra("customerNo");
        url = getIntent().getStringExtra("url");
        initViews();
    }

    /**
     * Toggles the torch directly on the capture manager, without the Handler post that
     * ScanActivity uses.
     */
    CompoundButton.OnCheckedChangeListener lightListener = new CompoundButton.OnCheckedChangeListener(){
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if(isChecked){
                captureManager.turnOnLight();
            }else{
                captureManager.turnOffLight();
            }
        }
    };

    private void submitScanCode(String code) {
        PaycodeManager.getInstance().initScanCode(this, code,
                new PaycodeDialog2.PaymentCallback() {
                    // 用户取消支付
                    @Override
                    public void onCancel(String message) {
                        captureManager.restartScan();
                    }

                    // 支付错误
                    @Override
                    public void onError(String code, String message) {
                        // Only this code waits for the dialog's OK before restarting; every other
                        // error restarts right away.
                        if ("010260082".equals(code)) {
                            showErrorDialog(message);
                        } else {
                            captureManager.restartScan();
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
                        // The dialog is dismissed before scanning restarts.
                        dialog.dismiss();
                        captureManager.restartScan();
                    }
                }).show();
    }

    void initViews(){
        returnButton = (ImageView)findViewById(R.id.authorize_return);
        previewView = (SurfaceView)findViewById(R.id.capture_preview);
        captureContainer = findViewById(R.id.capture_container);
        cropView = findViewById(R.id.capture_crop_view);
        scanLineView = (ImageView)findViewById(R.id.capture_scan_line);
        returnButton.setOnClickListener(this);

        codeTextView = (TextView)findViewById(R.id.tv_code);
        codeTextView.setOnClickListener(this);

        lightCheck = (CheckBox) findViewById(R.id.check_light);
        lightCheck.setOnCheckedChangeListener(lightListener);

        // Built last so every view it needs has already been found; this activity is passed in as
        // the CaptureCallback.
        captureManager = new CaptureManager2(this, previewView, captureContainer,
                cropView, scanLineView, scanMode, this);
    }
    @Override
    public void onDecodeResult(Result result, Bundle bundle) {
        // Only the decoded text is used; the bundle is not read.
        submitScanCode(result.getText());
    }

    @Override
    public void onCameraError(Exception e) {
        // Any camera exception is shown as a camera-permission message, and OK closes the screen.
        new AlertDialog.Builder(this)
                .setMessage("摄像头权限被关闭，请开启权限后重试")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PaycodeManager.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The two checks run independently, and each id matches at most one branch.
        int viewId = v.getId();
        if (viewId == R.id.authorize_return){
            finish();
        }
        if(viewId == R.id.tv_code){
            // Four-argument call, unlike ScanActivity, which passes an extra true.
            PaycodeManager.getInstance().callPayCode(this, customerNo, userNo, url);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The manager is paused after super.onPause and resumed after super.onResume, so it
        // follows the activity lifecycle.
        captureManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        captureManager.onResume();
    }

}
