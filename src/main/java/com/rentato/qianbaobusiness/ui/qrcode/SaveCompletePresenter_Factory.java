/*
 * Dagger factory whose get() constructs a SaveCompletePresenter, taking MyApi from the provider at
 * that call rather than when the factory is created.
 */
package com.rentato.qianbaobusiness.ui.qrcode;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SaveCompletePresenter_Factory implements Factory<SaveCompletePresenter> {
  private final Provider<MyApi> myApiProvider;

  public SaveCompletePresenter_Factory(Provider<MyApi> myApiProvider) {
    this.myApiProvider = myApiProvider;
  }

  @Override
  public SaveCompletePresenter get() {
    return new SaveCompletePresenter(myApiProvider.get());
  }

  public static SaveCompletePresenter_Factory create(Provider<MyApi> myApiProvider) {
    return new SaveCompletePresenter_Factory(myApiProvider);
  }
}
