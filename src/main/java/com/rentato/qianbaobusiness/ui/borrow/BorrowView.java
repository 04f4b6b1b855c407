/*
 * Marker interface for the borrow screen; it adds nothing to MvpView.
 */
package com.rentato.qianbaobusiness.ui.borrow;

import com.welrevo.base.mvp.MvpView;

public interface BorrowView extends MvpView{
}
