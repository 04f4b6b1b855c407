/*
 * Supplies HistoryBalanceActivity with its presenter: create wraps a presenter provider, and
 * injectMembers takes an instance from that provider and hands it to
 * MvpActivity_MembersInjector.injectPresenter.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryBalanceActivity_MembersInjector implements MembersInjector<HistoryBalanceActivity> {
  private final Provider<HistoryBalancePresenter> presenterProvider;

  public HistoryBalanceActivity_MembersInjector(Provider<HistoryBalancePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<HistoryBalanceActivity> create(
      Provider<HistoryBalancePresenter> presenterProvider) {
    return new HistoryBalanceActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(HistoryBalanceActivity instance) {
    // Each injection makes its own get() call on the provider.
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }

}
