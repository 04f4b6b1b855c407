package com.rentato.mobilecashier.view.widgets.zxing;

import android.os.Bundle;

import com.google.zxing.Result;

/**
 * 扫码结果回调
 */
public interface CaptureCallback {
    void onDecodeResult(Result result, Bundle bundle);

    void onCameraError(Exception e);
}
