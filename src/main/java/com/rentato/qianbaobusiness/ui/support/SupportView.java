/*
 * Callback a presenter uses to deliver the merchant college address string to the screen.
 */
package com.rentato.qianbaobusiness.ui.support;

import com.welrevo.base.mvp.MvpView;

public interface SupportView extends MvpView {
    void getMerchantCollegeUrlSuccess(String source);
}
