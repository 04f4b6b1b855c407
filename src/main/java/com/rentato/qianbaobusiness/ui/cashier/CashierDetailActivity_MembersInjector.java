/*
 * Lets Dagger fill in a CashierDetailActivity: each injectMembers call asks the presenter provider
 * for a value and hands it to the base MVP activity's presenter injection.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashierDetailActivity_MembersInjector
    implements MembersInjector<CashierDetailActivity> {
  private final Provider<CashierDetailPresenter> presenterProvider;

  public CashierDetailActivity_MembersInjector(
      Provider<CashierDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CashierDetailActivity> create(
      Provider<CashierDetailPresenter> presenterProvider) {
    return new CashierDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CashierDetailActivity instance) {
    // Whether each call yields a new or a shared presenter is decided by the provider that
    // Dagger's component passes to create.
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
