/*
 * Dagger factory that builds a new AboutPresenter on every get() from the MyApi the provider
 * returns then; create() wraps the provider.
 */
package com.rentato.qianbaobusiness.ui.mine.about;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AboutPresenter_Factory implements Factory<AboutPresenter> {
  private final Provider<MyApi> apiProvider;

  public AboutPresenter_Factory(Provider<MyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AboutPresenter get() {
    return new AboutPresenter(apiProvider.get());
  }

  public static AboutPresenter_Factory create(Provider<MyApi> apiProvider) {
    return new AboutPresenter_Factory(apiProvider);
  }
}
