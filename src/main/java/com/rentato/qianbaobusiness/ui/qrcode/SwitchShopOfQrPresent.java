/*
 * Presenter for the shop-switch screen; it keeps the injected MyApi and defines no requests.
 */
package com.rentato.qianbaobusiness.ui.qrcode;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.telterel.config.MyApi;

import javax.inject.Inject;

public class SwitchShopOfQrPresent extends RxMvpPresenter<SwitchShopOfQrView> {
  MyApi myApi;

  @Inject public SwitchShopOfQrPresent(MyApi myApi) {
    this.myApi = myApi;
  }
}
