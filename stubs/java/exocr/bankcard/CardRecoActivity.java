// Stand-in for exocr.bankcard.CardRecoActivity (exocr bank card scanner, not served): recognises nothing.
package exocr.bankcard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

/** Without the OCR engine no card is read: it closes at once as cancelled and leaves the images null. */
public class CardRecoActivity extends Activity {

    public static Bitmap markedCardImage;
    public static Bitmap cardFullImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
