package com.rentato.qianbaobusiness.ui.cashier.switchshop;

import com.welrevo.base.mvp.MvpView;

/**
 * The cashier switch-shop screen needs no callbacks beyond those of MvpView.
 */
public interface SwitchShopView extends MvpView {
}
