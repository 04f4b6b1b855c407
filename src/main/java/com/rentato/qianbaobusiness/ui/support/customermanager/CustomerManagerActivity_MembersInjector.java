/*
 * Dagger members injector for the activity. injectMembers takes a presenter from the supplied
 * provider and hands it to the shared MVP injector, which sets it on the activity instance.
 */
package com.rentato.qianbaobusiness.ui.support.customermanager;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerManagerActivity_MembersInjector implements MembersInjector<CustomerManagerActivity> {
  private final Provider<CustomerManagerPresenter> presenterProvider;

  public CustomerManagerActivity_MembersInjector(Provider<CustomerManagerPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CustomerManagerActivity> create(Provider<CustomerManagerPresenter> presenterProvider) {
    return new CustomerManagerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CustomerManagerActivity instance) {
    // Each injection calls get(), so whether the presenter is shared or new depends on the
    // provider's scope.
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
