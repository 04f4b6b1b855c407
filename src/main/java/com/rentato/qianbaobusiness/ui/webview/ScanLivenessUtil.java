/*
 * Runs a face-liveness scan through ScanSdk and reports the result to a MyScanListener as Base64
 * strings. applyScanLiveness asks for camera permission; once it is granted, startScanLiveness
 * empties the save directory, sets four detection actions and starts the SDK. On success, the
 * first captured image and the livenessResult file the SDK wrote are encoded and passed on. SDK
 * failures are forwarded unchanged. The host activity must route onActivityResult into
 * handleActivityResult.
 */
package com.rentato.qianbaobusiness.ui.webview;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;

import com.welrevo.dialog.MessageDialog;
import com.welrevo.utils.RxUtils;
import com.telterel.retrofit.RxObserver;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import today.youcanbe.scansdk.ScanLiveness;
import today.youcanbe.scansdk.ScanSdk;

/**
 * Description：活体认证<br>
 */
public class ScanLivenessUtil {
    private Activity activity;
    private ScanLiveness scanLiveness;
    private MyScanListener scanListener;
    private final RxPermissions rxPermissions;
    private ProgressDialog loadingDialog;

    /**
     * onScanSucceed receives the Base64 image and the Base64 livenessResult contents; onScanFail
     * receives an SDK error code, or 5001 when encoding yields nothing.
     */
    public interface MyScanListener {
        void onScanSucceed(String image, String imageNo);
        void onScanFail(int errorCode, String message);
    }

    public ScanLivenessUtil(Activity activity,MyScanListener scanListener ){
        this.activity = activity;
        this.scanListener = scanListener;
        rxPermissions = new RxPermissions(activity);
        mSavePath = activity.getFilesDir().getPath() + "/sensetime/";
    }


    private String mSavePath;

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data){
        // Delegates to the SDK object. scanLiveness is assigned only in startScanLiveness, so this
        // expects applyScanLiveness to have started a scan.
        return scanLiveness.handleActivityResult(requestCode, resultCode, data);
    }

    public void applyScanLiveness() {
        new RxPermissions(activity)
                .request(Manifest.permission.CAMERA)
                .compose(RxUtils.applySchedulersLifeCycle((RxAppCompatActivity) activity))
                .subscribe(new RxObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            startScanLiveness();
                        } else {
                            // If permission is denied, the user gets a prompt toward permission
                            // settings instead of a scan, and the listener is not called.
                            MessageDialog.goSettingPermission(activity, "操作需要拍照权限，请进行权限设置允许拍照");
                        }
                    }
                });
    }

    private void startScanLiveness() {
        // Deletes the files left in the save directory, so the livenessResult read after a
        // successful scan comes from this run.
        File thisPath = new File(mSavePath);
        if (thisPath.exists()) {
            File[] paths = thisPath.listFiles();
            if (paths != null) {
                for (File file : paths) {
                    file.delete();
                }
            }
        }

        ScanLiveness.ScanLivenessPms pms = new ScanLiveness.ScanLivenessPms(mSavePath);
        // 设置检测时的各个动作选项
        ScanLiveness.ScanLivenessPms.ScanDetect[] scanTypes = new ScanLiveness.ScanLivenessPms.ScanDetect[4];
        scanTypes[0] = ScanLiveness.ScanLivenessPms.ScanDetect.Blink;
        scanTypes[1] = ScanLiveness.ScanLivenessPms.ScanDetect.Mouth;
        scanTypes[2] = ScanLiveness.ScanLivenessPms.ScanDetect.Nod;
        scanTypes[3] = ScanLiveness.ScanLivenessPms.ScanDetect.Yaw;
        pms.scanDetects = scanTypes;

        scanLiveness = new ScanLiveness(activity, new ScanSdk.ScanListener<List<byte[]>>() {
            @Override
            public void onScanSucceed(List<byte[]> result) {
                // A null result ends here, with no dialog and no listener call.
                if (result == null) {
                    return;
                }
                loadingDialog = ProgressDialog.show(activity, "", "识别中...");
                if (result.size() > 0) {
                    scanImg = result.get(0);
                }
                // NO_WRAP already leaves out line breaks; for example, 3 image bytes become 4
                // Base64 characters and 6 bytes become 8.
                String scanByte = new String(Base64.encode(scanImg, Base64.NO_WRAP)).replaceAll("\r", "").replaceAll("\n", "");
                File livenessResult = new File(mSavePath + "livenessResult");
                String livenessResultByte = encodeBase64File(livenessResult);

                // TextUtils.isEmpty is true for both null and empty, so a file that failed to read
                // also reports 5001.
                if(TextUtils.isEmpty(scanByte) || TextUtils.isEmpty(livenessResultByte)){
                    if(scanListener != null){
                        scanListener.onScanFail(5001,"base64为空");
                    }
                }else {
                    if(scanListener != null){
                        scanListener.onScanSucceed(scanByte, livenessResultByte);
                    }
                }

                // The dialog is cancelled only after the listener returns, so it stays up while
                // the caller handles the result.
                loadingDialog.cancel();
            }

            @Override
            public void onScanFail(int errorCode, String errorStr) {
                if(scanListener != null){
                    scanListener.onScanFail(errorCode, errorStr);
                }
            }
        });
        scanLiveness.starScan(pms);
    }


    private byte[] scanImg;
    private String imageNo;

    /**
     * 文件转 base64，读取失败时返回 null
     */
    public static String encodeBase64File(File file) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            // Sizes the buffer from the file length, cast to int, then encodes it with NO_WRAP and
            // strips any CR or LF.
            byte[] buffer = new byte[(int) file.length()];
            fis.read(buffer);
            fis.close();
            String data = new String(Base64.encode(buffer, Base64.NO_WRAP));
            data = data.replaceAll("\r", "").replaceAll("\n", "");
            return data;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
