/*
 * Dagger members injector for DepositToH5Activity. Each injectMembers call takes a presenter from
 * the provider and hands it to the shared MVP injector, which sets it on the activity.
 */
package com.rentato.qianbaobusiness.ui.deposit;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DepositToH5Activity_MembersInjector implements MembersInjector<DepositToH5Activity> {
  private final Provider<DepositToH5Present> presenterProvider;

  public DepositToH5Activity_MembersInjector(Provider<DepositToH5Present> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DepositToH5Activity> create(
      Provider<DepositToH5Present> presenterProvider) {
    return new DepositToH5Activity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DepositToH5Activity instance) {
    // Calls get() on each injection; whether that yields a new presenter depends on how the
    // provider is scoped.
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
