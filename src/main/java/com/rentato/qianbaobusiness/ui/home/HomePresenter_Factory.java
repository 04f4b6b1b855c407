/*
 * Builds a HomePresenter on each get() call, taking a MyApi from the provider and passing it to
 * the presenter's constructor.
 */
package com.rentato.qianbaobusiness.ui.home;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final Provider<MyApi> apiProvider;

  public HomePresenter_Factory(Provider<MyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public HomePresenter get() {
    return new HomePresenter(apiProvider.get());
  }

  public static HomePresenter_Factory create(Provider<MyApi> apiProvider) {
    return new HomePresenter_Factory(apiProvider);
  }
}
