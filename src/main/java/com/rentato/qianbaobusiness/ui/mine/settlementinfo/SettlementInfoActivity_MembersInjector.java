/*
 * Supplies a SettlementInfoActivity with its presenter. create wraps a presenter provider, and
 * each injectMembers call takes a value from that provider and passes it, with the given activity,
 * to MvpActivity_MembersInjector.injectPresenter.
 */
package com.rentato.qianbaobusiness.ui.mine.settlementinfo;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettlementInfoActivity_MembersInjector implements MembersInjector<SettlementInfoActivity> {
  private final Provider<SettlementInfoPresenter> presenterProvider;

  public SettlementInfoActivity_MembersInjector(Provider<SettlementInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettlementInfoActivity> create(
      Provider<SettlementInfoPresenter> presenterProvider) {
    return new SettlementInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettlementInfoActivity instance) {
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
