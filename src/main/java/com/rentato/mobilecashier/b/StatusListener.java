/*
 * Callbacks reporting a boolean connection state, a string result and completion.
 */
package com.rentato.mobilecashier.b;

public interface StatusListener {
    void onStateChanged(boolean isBlueConnected);

    void onResult(String data);

    void onFinish();
}
