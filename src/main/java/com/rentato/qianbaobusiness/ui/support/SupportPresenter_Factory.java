/*
 * Builds a new SupportPresenter on every get call, taking the API from the provider at that moment
 * rather than when the factory is built. create is the static way to obtain the factory.
 */
package com.rentato.qianbaobusiness.ui.support;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SupportPresenter_Factory implements Factory<SupportPresenter> {
  private final Provider<MyApi> apiProvider;

  public SupportPresenter_Factory(Provider<MyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SupportPresenter get() {
    return new SupportPresenter(apiProvider.get());
  }

  public static SupportPresenter_Factory create(Provider<MyApi> apiProvider) {
    return new SupportPresenter_Factory(apiProvider);
  }
}
