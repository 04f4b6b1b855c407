/*
 * Supplies a StartActivity with its presenter. Each injectMembers call takes a value from the
 * provider and hands it to the MVP base activity's presenter injection.
 */
package com.rentato.qianbaobusiness.ui.start;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private final Provider<StartPresent> presenterProvider;

  public StartActivity_MembersInjector(Provider<StartPresent> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StartActivity> create(Provider<StartPresent> presenterProvider) {
    return new StartActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StartActivity instance) {
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
