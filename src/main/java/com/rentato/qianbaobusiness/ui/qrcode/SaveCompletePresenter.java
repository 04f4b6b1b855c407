/*
 * Presenter for the save-complete screen; it keeps the injected MyApi and defines no requests.
 */
package com.rentato.qianbaobusiness.ui.qrcode;

import com.welrevo.base.mvp.RxMvpPresenter;
import com.telterel.config.MyApi;

import javax.inject.Inject;

public class SaveCompletePresenter extends RxMvpPresenter<SaveCompleteView> {
  MyApi myApi;

  @Inject public SaveCompletePresenter(MyApi myApi) {
    this.myApi = myApi;
  }
}
