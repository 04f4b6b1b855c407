package com.rentato.mobilecashier.zbar;

import android.hardware.Camera;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.List;

/**
 * 摄像头的打开、预览、对焦、关闭和闪光灯
 */
public class CameraController {
    private Camera camera;

    public synchronized void open() {
        if (camera == null) {
            camera = Camera.open();
        }
    }

    public synchronized void close() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public boolean isOpen() {
        return camera != null;
    }

    /** 竖屏预览，每一帧交给callback */
    public void startPreview(SurfaceHolder holder, Camera.PreviewCallback callback) throws IOException {
        if (camera != null) {
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(callback);
            camera.startPreview();
        }
    }

    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void autoFocus(Camera.AutoFocusCallback callback) {
        try {
            camera.autoFocus(callback);
        } catch (RuntimeException e) {
            // 预览未开始或不支持对焦
        }
    }

    public void turnOnLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void turnOffLight() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private synchronized void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        List<String> modes = parameters.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
