// Stand-in for exocr.idcard.CaptureActivity (exocr identity card scanner, not served): recognises nothing.
package exocr.idcard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

/** Without the OCR engine no card is read: it closes at once as cancelled and leaves the images null. */
public class CaptureActivity extends Activity {

    public static Bitmap IDCardFrontFullImage;
    public static Bitmap IDCardFaceImage;
    public static Bitmap IDCardBackFullImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
