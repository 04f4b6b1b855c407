// Stand-in for com.sensetime.idcard.IDCardRecognizer (SenseTime card SDK, not served): which side of the card to read.
package com.sensetime.idcard;

public class IDCardRecognizer {
    public enum Mode {
        FRONT, BACK
    }
}
