/*
 * Dagger factory that builds a new SettlementPresenter on every get call, taking a BossApi from
 * the provider at that moment rather than when the factory is created.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import com.telterel.config.BossApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettlementPresenter_Factory implements Factory<SettlementPresenter> {
  private final Provider<BossApi> apiProvider;

  public SettlementPresenter_Factory(Provider<BossApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SettlementPresenter get() {
    return new SettlementPresenter(apiProvider.get());
  }

  public static SettlementPresenter_Factory create(Provider<BossApi> apiProvider) {
    return new SettlementPresenter_Factory(apiProvider);
  }
}
