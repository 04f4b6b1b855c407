/*
 * Builds StoreInfoPresenter for injection: each get() takes a MyApi from apiProvider and calls the
 * @Inject constructor, so every call yields a new presenter.
 */
package com.rentato.qianbaobusiness.ui.mine.storeinfo;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings("rawtypes")
public final class StoreInfoPresenter_Factory implements Factory<StoreInfoPresenter> {
  private final Provider<MyApi> apiProvider;

  public StoreInfoPresenter_Factory(Provider<MyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public StoreInfoPresenter get() {
    return new StoreInfoPresenter(apiProvider.get());
  }

  public static StoreInfoPresenter_Factory create(Provider<MyApi> apiProvider) {
    return new StoreInfoPresenter_Factory(apiProvider);
  }
}
