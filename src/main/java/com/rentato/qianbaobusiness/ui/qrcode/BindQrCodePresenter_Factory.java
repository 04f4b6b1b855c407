/*
 * Dagger factory whose get() constructs a BindQrCodePresenter, taking MyApi from the provider at
 * that call rather than when the factory is created.
 */
package com.rentato.qianbaobusiness.ui.qrcode;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BindQrCodePresenter_Factory implements Factory<BindQrCodePresenter> {
  private final Provider<MyApi> myApiProvider;

  public BindQrCodePresenter_Factory(Provider<MyApi> myApiProvider) {
    this.myApiProvider = myApiProvider;
  }

  @Override
  public BindQrCodePresenter get() {
    return new BindQrCodePresenter(myApiProvider.get());
  }

  public static BindQrCodePresenter_Factory create(Provider<MyApi> myApiProvider) {
    return new BindQrCodePresenter_Factory(myApiProvider);
  }
}
