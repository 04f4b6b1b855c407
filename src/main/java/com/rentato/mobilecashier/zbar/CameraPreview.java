package com.rentato.mobilecashier.zbar;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.yanzhenjie.zbar.Config;
import com.yanzhenjie.zbar.Image;
import com.yanzhenjie.zbar.ImageScanner;
import com.yanzhenjie.zbar.Symbol;
import com.yanzhenjie.zbar.camera.ScanCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * ZBar扫码预览：start()打开摄像头并开始识别，识别到内容后停止识别并回调ScanCallback，
 * 再次start()继续；闪光灯通过cameraController控制
 */
public class CameraPreview extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public CameraController cameraController = new CameraController();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SurfaceView surfaceView;
    private ScanCallback scanCallback;
    private ImageScanner imageScanner;
    private volatile boolean allowAnalysis;

    private final Runnable autoFocusTask = new Runnable() {
        @Override
        public void run() {
            cameraController.autoFocus(focusCallback);
        }
    };

    private final Camera.AutoFocusCallback focusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            postDelayed(autoFocusTask, 1000);
        }
    };

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanCallback(ScanCallback callback) {
        scanCallback = callback;
    }

    public boolean start() {
        try {
            cameraController.open();
        } catch (RuntimeException e) {
            return false;
        }
        allowAnalysis = true;
        if (surfaceView == null) {
            surfaceView = new SurfaceView(getContext());
            addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            surfaceView.getHolder().addCallback(this);
        } else {
            startCameraPreview(surfaceView.getHolder());
        }
        return true;
    }

    public void stop() {
        removeCallbacks(autoFocusTask);
        allowAnalysis = false;
        cameraController.close();
    }

    private void startCameraPreview(SurfaceHolder holder) {
        try {
            cameraController.startPreview(holder, this);
            cameraController.autoFocus(focusCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null) {
            return;
        }
        cameraController.stopPreview();
        startCameraPreview(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        cameraController.stopPreview();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (!allowAnalysis) {
            return;
        }
        allowAnalysis = false;
        final Camera.Size size = camera.getParameters().getPreviewSize();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String text = decode(data, size.width, size.height);
                if (TextUtils.isEmpty(text)) {
                    allowAnalysis = true;
                    return;
                }
                final String result = text;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (scanCallback != null) {
                            scanCallback.onScanResult(result);
                        }
                    }
                });
            }
        });
    }

    private String decode(byte[] data, int width, int height) {
        if (imageScanner == null) {
            imageScanner = new ImageScanner();
            imageScanner.setConfig(0, Config.X_DENSITY, 3);
            imageScanner.setConfig(0, Config.Y_DENSITY, 3);
        }
        Image barcode = new Image(width, height, "Y800");
        barcode.setData(data);
        if (imageScanner.scanImage(barcode) != 0) {
            for (Symbol symbol : imageScanner.getResults()) {
                if (!TextUtils.isEmpty(symbol.getData())) {
                    return symbol.getData();
                }
            }
        }
        return null;
    }
}
