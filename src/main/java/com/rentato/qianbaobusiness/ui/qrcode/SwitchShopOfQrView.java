/*
 * View contract for the shop-switch screen; it adds nothing to MvpView.
 */
package com.rentato.qianbaobusiness.ui.qrcode;

import com.welrevo.base.mvp.MvpView;

public interface SwitchShopOfQrView extends MvpView {

}
