/*
 * Dagger factory whose get() constructs a SwitchShopOfQrPresent, taking MyApi from the provider at
 * that call rather than when the factory is created.
 */
package com.rentato.qianbaobusiness.ui.qrcode;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SwitchShopOfQrPresent_Factory implements Factory<SwitchShopOfQrPresent> {
  private final Provider<MyApi> myApiProvider;

  public SwitchShopOfQrPresent_Factory(Provider<MyApi> myApiProvider) {
    this.myApiProvider = myApiProvider;
  }

  @Override
  public SwitchShopOfQrPresent get() {
    return new SwitchShopOfQrPresent(myApiProvider.get());
  }

  public static SwitchShopOfQrPresent_Factory create(Provider<MyApi> myApiProvider) {
    return new SwitchShopOfQrPresent_Factory(myApiProvider);
  }
}
