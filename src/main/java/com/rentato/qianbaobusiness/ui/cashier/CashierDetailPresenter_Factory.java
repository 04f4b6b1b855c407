/*
 * Lets Dagger build CashierDetailPresenter: each get call takes a MyApi from its provider and
 * constructs a presenter around it.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CashierDetailPresenter_Factory implements Factory<CashierDetailPresenter> {
  private final Provider<MyApi> apiProvider;

  public CashierDetailPresenter_Factory(Provider<MyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CashierDetailPresenter get() {
    // This factory keeps no cache, so each call returns a distinct presenter; any sharing must
    // come from a scope outside it.
    return new CashierDetailPresenter(apiProvider.get());
  }

  public static CashierDetailPresenter_Factory create(Provider<MyApi> apiProvider) {
    return new CashierDetailPresenter_Factory(apiProvider);
  }
}
