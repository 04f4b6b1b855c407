/*
 * View contract for the shop switch screen; it adds nothing to MvpView.
 */
package com.rentato.qianbaobusiness.ui.support.businessanalysis.switchshop;

import com.welrevo.base.mvp.MvpView;

public interface AnalysisSwithcShopView extends MvpView {
}
