/*
 * Callbacks that EInvoiceDetailPresenter uses to hand the screen a loaded invoice and the outcome
 * of voiding it.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import com.welrevo.base.mvp.MvpView;
import com.rentato.qianbaobusiness.json.EInvoiceDetailBean;

public interface EInvoiceDetailView extends MvpView {
    void getInvoiceDetailSuccess(EInvoiceDetailBean resultBeans);
    void invalidInvoiceSuccess();
    void invalidInvoiceFail();
}
