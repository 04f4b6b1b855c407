/*
 * View contract for the shop-switching screen; it declares nothing beyond MvpView.
 */
package com.rentato.qianbaobusiness.ui.support.wechatprogram;

import com.welrevo.base.mvp.MvpView;

public interface WechatSwitchShopView extends MvpView {
}
