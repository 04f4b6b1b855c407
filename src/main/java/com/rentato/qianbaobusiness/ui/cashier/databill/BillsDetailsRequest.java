/*
 * Callback for BillsDetailsModelImpl: it inherits onSuccess and adds onFail with an error code.
 */
package com.rentato.qianbaobusiness.ui.cashier.databill;

public interface BillsDetailsRequest extends BaseRequestModel {

    void onFail(int code);
}
