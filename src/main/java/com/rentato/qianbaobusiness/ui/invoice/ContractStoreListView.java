/*
 * View interface for the store list screen; it declares no callbacks beyond those of MvpView.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import com.welrevo.base.mvp.MvpView;

public interface ContractStoreListView extends MvpView{
}
