package com.rentato.mobilecashier.view.widgets.zxing.encoding;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.UnsupportedEncodingException;
import java.util.EnumMap;
import java.util.Map;

/**
 * 生成二维码、条形码图片
 */
public class BarcodeEncoder {

    /**
     * 二维码；容错级别H，中间可以覆盖logo
     */
    public static Bitmap encode(String content, int size) throws WriterException, UnsupportedEncodingException {
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        return new com.journeyapps.barcodescanner.BarcodeEncoder().encodeBitmap(content, BarcodeFormat.QR_CODE, size, size, hints);
    }

    /**
     * 条形码（CODE_128）
     */
    public static Bitmap encode(String content, int width, int height) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
        hints.put(EncodeHintType.MARGIN, 0);
        return new com.journeyapps.barcodescanner.BarcodeEncoder().encodeBitmap(content, BarcodeFormat.CODE_128, width, height, hints);
    }
}
