/*
 * Dagger injector for SettlementActivity. It holds a provider of SettlementPresenter, and
 * injectMembers fetches a presenter from that provider and passes it with the activity to
 * MvpActivity_MembersInjector.injectPresenter.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettlementActivity_MembersInjector implements MembersInjector<SettlementActivity> {
  private final Provider<SettlementPresenter> presenterProvider;

  public SettlementActivity_MembersInjector(Provider<SettlementPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettlementActivity> create(
      Provider<SettlementPresenter> presenterProvider) {
    return new SettlementActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettlementActivity instance) {
    // The provider is queried on every injection.
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
