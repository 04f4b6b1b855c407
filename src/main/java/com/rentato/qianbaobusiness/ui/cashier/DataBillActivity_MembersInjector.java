/*
 * Injects a DataBillActivity with a DataBillPresenter. Each injectMembers call takes whatever the
 * provider returns and hands it to MvpActivity_MembersInjector.injectPresenter. The static create
 * is equivalent to calling the constructor.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataBillActivity_MembersInjector implements
    MembersInjector<DataBillActivity> {
  private final Provider<DataBillPresenter> presenterProvider;

  public DataBillActivity_MembersInjector(Provider<DataBillPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DataBillActivity> create(
      Provider<DataBillPresenter> presenterProvider) {
    return new DataBillActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DataBillActivity instance) {
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
