/*
 * Loads the native library cashier when the class is first used, and exposes its getValue
 * function.
 */
package com.rentato.mobilecashier.utils;

public class JniUtil {

    static {
        System.loadLibrary("cashier");
    }

    /**
     * A native method that is implemented by the 'cashier' native library,
     * which is packaged with this application.
     */
    public native String getValue();
}
