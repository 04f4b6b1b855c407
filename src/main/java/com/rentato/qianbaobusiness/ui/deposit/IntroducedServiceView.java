/*
 * View type for the service-intro screen. It adds no methods to MvpView.
 */
package com.rentato.qianbaobusiness.ui.deposit;

import com.welrevo.base.mvp.MvpView;

public interface IntroducedServiceView extends MvpView {
}
