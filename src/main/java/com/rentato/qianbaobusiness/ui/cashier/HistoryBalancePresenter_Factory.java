/*
 * Builds HistoryBalancePresenter for injection: each get() takes a MyApi and a BossApi from their
 * providers and passes them to the presenter's constructor.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import com.telterel.config.BossApi;
import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HistoryBalancePresenter_Factory implements Factory<HistoryBalancePresenter> {
  private final Provider<MyApi> myApiProvider;

  private final Provider<BossApi> apiProvider;

  public HistoryBalancePresenter_Factory(
      Provider<MyApi> myApiProvider, Provider<BossApi> apiProvider) {
    this.myApiProvider = myApiProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public HistoryBalancePresenter get() {
    // The argument order follows the constructor, MyApi first and BossApi second; a new presenter
    // is built on every call.
    return new HistoryBalancePresenter(myApiProvider.get(), apiProvider.get());
  }

  public static HistoryBalancePresenter_Factory create(
      Provider<MyApi> myApiProvider, Provider<BossApi> apiProvider) {
    return new HistoryBalancePresenter_Factory(myApiProvider, apiProvider);
  }
}
