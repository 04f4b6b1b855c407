// Stand-in for exocr.exocrengine.DictManager (exocr OCR engine, not served): there is no recognition dictionary to load.
package exocr.exocrengine;

import android.content.Context;

public class DictManager {

    public static void InitDict(Context context) {
    }

    public static void FinishDict() {
    }
}
