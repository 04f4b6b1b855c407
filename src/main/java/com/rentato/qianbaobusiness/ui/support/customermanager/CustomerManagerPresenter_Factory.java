/*
 * Dagger factory that builds a new CustomerManagerPresenter on each get, taking the API from the
 * supplied provider at that moment. create is a static shorthand for the constructor.
 */
package com.rentato.qianbaobusiness.ui.support.customermanager;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CustomerManagerPresenter_Factory implements Factory<CustomerManagerPresenter> {
  private final Provider<MyApi> apiProvider;

  public CustomerManagerPresenter_Factory(Provider<MyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CustomerManagerPresenter get() {
    return new CustomerManagerPresenter(apiProvider.get());
  }

  public static CustomerManagerPresenter_Factory create(Provider<MyApi> apiProvider) {
    return new CustomerManagerPresenter_Factory(apiProvider);
  }
}
