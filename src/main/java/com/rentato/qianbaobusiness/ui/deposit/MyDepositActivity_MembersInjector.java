/*
 * Dagger members injector for MyDepositActivity. Each injectMembers call takes a
 * MyDepositPresenter from the provider and hands it to the shared MVP injector, which sets it on
 * the activity.
 */
package com.rentato.qianbaobusiness.ui.deposit;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyDepositActivity_MembersInjector implements MembersInjector<MyDepositActivity> {
  private final Provider<MyDepositPresenter> presenterProvider;

  public MyDepositActivity_MembersInjector(Provider<MyDepositPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyDepositActivity> create(
      Provider<MyDepositPresenter> presenterProvider) {
    return new MyDepositActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyDepositActivity instance) {
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
