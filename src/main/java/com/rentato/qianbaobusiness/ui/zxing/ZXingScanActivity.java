package com.rentato.qianbaobusiness.ui.zxing;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * Scan screen handed to IntentIntegrator.setCaptureActivity. The library's CaptureActivity asks for
 * the camera, decodes and returns the text with setResult, which the caller reads with
 * IntentIntegrator.parseActivityResult.
 */
public class ZXingScanActivity extends CaptureActivity {
}
