/*
 * Adds no methods to MvpView, so the pay result screen receives no presenter callbacks.
 */
package com.rentato.qianbaobusiness.ui.mine.qrcode;

import com.welrevo.base.mvp.MvpView;

public interface PayResultView extends MvpView {
}
