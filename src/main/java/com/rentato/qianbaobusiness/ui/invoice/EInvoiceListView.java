/*
 * Callbacks that EInvoiceListPresenter uses to deliver header totals, a page of invoices, or a
 * list-load failure to the screen.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import com.welrevo.base.mvp.MvpView;
import com.rentato.qianbaobusiness.json.EInvoiceListBean;
import com.rentato.qianbaobusiness.json.EInvoiceListHeadBean;

public interface EInvoiceListView extends MvpView {
    void getInvoiceCountSuccess(EInvoiceListHeadBean resultBeans);
    void getInvoiceListSuccess(EInvoiceListBean resultBeans);
    void onNetError(Throwable e);
}
