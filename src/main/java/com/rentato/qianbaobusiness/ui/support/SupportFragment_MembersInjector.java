/*
 * Supplies SupportFragment's presenter during injection by taking one from the provider and
 * passing it to the base fragment injector's injectPresenter. The fragment reaches it later
 * through getPresenter(). Each injectMembers call fetches from the provider again.
 */
package com.rentato.qianbaobusiness.ui.support;

import com.welrevo.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SupportFragment_MembersInjector implements MembersInjector<SupportFragment> {
  private final Provider<SupportPresenter> presenterProvider;

  public SupportFragment_MembersInjector(Provider<SupportPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SupportFragment> create(
      Provider<SupportPresenter> presenterProvider) {
    return new SupportFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SupportFragment instance) {
    MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
