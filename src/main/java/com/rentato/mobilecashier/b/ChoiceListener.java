/*
 * Callback pair letting a caller react to a confirm or a cancel choice.
 */
package com.rentato.mobilecashier.b;

public interface ChoiceListener {
    void onConfirm();

    void onCancel();
}
