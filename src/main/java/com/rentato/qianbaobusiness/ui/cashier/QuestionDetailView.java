/*
 * Empty MVP view contract for the question detail screen, adding nothing to MvpView.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import com.welrevo.base.mvp.MvpView;

public interface QuestionDetailView extends MvpView {
}
