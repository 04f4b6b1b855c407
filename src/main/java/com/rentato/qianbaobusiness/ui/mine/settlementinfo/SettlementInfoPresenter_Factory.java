/*
 * Builds SettlementInfoPresenter instances. Each get call asks the stored MyApi provider for an
 * API object and constructs a new presenter with it, while create only wraps the provider.
 */
package com.rentato.qianbaobusiness.ui.mine.settlementinfo;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettlementInfoPresenter_Factory implements Factory<SettlementInfoPresenter> {
  private final Provider<MyApi> apiProvider;

  public SettlementInfoPresenter_Factory(Provider<MyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SettlementInfoPresenter get() {
    return new SettlementInfoPresenter(apiProvider.get());
  }

  public static SettlementInfoPresenter_Factory create(Provider<MyApi> apiProvider) {
    return new SettlementInfoPresenter_Factory(apiProvider);
  }
}
