package com.rentato.mobilecashier.view.widgets.zxing;

import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.rentato.mobilecashier.zbar.CameraController;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * ZXing扫码：在SurfaceView上预览，只识别cropView框内的图像，扫描线动画，结果交给CaptureCallback。
 * scanMode：0x100 条形码，0x200 二维码，0x300 两者
 */
public class CaptureManager2 implements SurfaceHolder.Callback, Camera.PreviewCallback {
    public static final int BARCODE_MODE = 0x100;
    public static final int QRCODE_MODE = 0x200;

    private final Activity activity;
    private final SurfaceView previewView;
    private final View container;
    private final View cropView;
    private final ImageView scanLine;
    private final CaptureCallback callback;
    private final CameraController cameraController = new CameraController();
    private final MultiFormatReader reader = new MultiFormatReader();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean hasSurface;
    private volatile boolean scanning;

    public CaptureManager2(Activity activity, SurfaceView preview, View container, View cropView, ImageView scanLine,
                           int scanMode, CaptureCallback callback) {
        this.activity = activity;
        this.previewView = preview;
        this.container = container;
        this.cropView = cropView;
        this.scanLine = scanLine;
        this.callback = callback;
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        if ((scanMode & BARCODE_MODE) != 0) {
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.UPC_E);
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.CODE_93);
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.ITF);
            formats.add(BarcodeFormat.CODABAR);
        }
        if ((scanMode & QRCODE_MODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
        previewView.getHolder().addCallback(this);
    }

    public void onResume() {
        if (hasSurface) {
            startCamera(previewView.getHolder());
        }
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0.95f);
        animation.setDuration(3000);
        animation.setRepeatCount(Animation.INFINITE);
        scanLine.startAnimation(animation);
    }

    public void onPause() {
        scanning = false;
        scanLine.clearAnimation();
        cameraController.close();
    }

    public void turnOnLight() {
        cameraController.turnOnLight();
    }

    public void turnOffLight() {
        cameraController.turnOffLight();
    }

    public void restartScan() {
        scanning = true;
    }

    private void startCamera(SurfaceHolder holder) {
        if (cameraController.isOpen()) {
            return;
        }
        try {
            cameraController.open();
            cameraController.startPreview(holder, this);
            scanning = true;
        } catch (Exception e) {
            cameraController.close();
            callback.onCameraError(e);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            startCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (!scanning) {
            return;
        }
        scanning = false;
        Camera.Size size = camera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        // 竖屏显示，预览帧是横向的：旋转后宽高互换
        final Rect crop = cropRect(height, width);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Result result = decode(data, width, height, crop);
                if (result == null) {
                    scanning = true;
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.isFinishing()) {
                            callback.onDecodeResult(result, new Bundle());
                        }
                    }
                });
            }
        });
    }

    /** cropView在预览图像（宽previewWidth、高previewHeight）中的区域 */
    private Rect cropRect(int previewWidth, int previewHeight) {
        int[] cropLocation = new int[2];
        int[] containerLocation = new int[2];
        cropView.getLocationInWindow(cropLocation);
        container.getLocationInWindow(containerLocation);
        int containerWidth = Math.max(1, container.getWidth());
        int containerHeight = Math.max(1, container.getHeight());
        int left = (cropLocation[0] - containerLocation[0]) * previewWidth / containerWidth;
        int top = (cropLocation[1] - containerLocation[1]) * previewHeight / containerHeight;
        int right = Math.min(previewWidth, left + cropView.getWidth() * previewWidth / containerWidth);
        int bottom = Math.min(previewHeight, top + cropView.getHeight() * previewHeight / containerHeight);
        Rect rect = new Rect(Math.max(0, left), Math.max(0, top), right, bottom);
        return rect.width() > 0 && rect.height() > 0 ? rect : new Rect(0, 0, previewWidth, previewHeight);
    }

    private Result decode(byte[] data, int width, int height, Rect crop) {
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - y - 1] = data[x + y * width];
            }
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(rotated, height, width,
                crop.left, crop.top, crop.width(), crop.height(), false);
        try {
            return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            reader.reset();
        }
    }
}
