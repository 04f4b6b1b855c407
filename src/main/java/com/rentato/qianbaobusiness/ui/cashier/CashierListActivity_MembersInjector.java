/*
 * Dagger injector that, for each CashierListActivity passed to injectMembers, takes a presenter
 * from the provider and stores it through the base MVP activity's presenter injection.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CashierListActivity_MembersInjector
    implements MembersInjector<CashierListActivity> {
  /**
   * The provider comes from create or the constructor; get is called once per injectMembers call.
   */
  private final Provider<CashierListPresenter> presenterProvider;

  public CashierListActivity_MembersInjector(Provider<CashierListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CashierListActivity> create(
      Provider<CashierListPresenter> presenterProvider) {
    return new CashierListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CashierListActivity instance) {
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
