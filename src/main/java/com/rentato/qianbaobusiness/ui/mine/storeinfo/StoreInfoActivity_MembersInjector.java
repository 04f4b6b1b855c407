/*
 * Supplies StoreInfoActivity with its presenter: each injectMembers call takes a
 * StoreInfoPresenter from the provider and passes it, with the activity, to
 * MvpActivity_MembersInjector.injectPresenter.
 */
package com.rentato.qianbaobusiness.ui.mine.storeinfo;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class StoreInfoActivity_MembersInjector implements MembersInjector<StoreInfoActivity> {
  private final Provider<StoreInfoPresenter> presenterProvider;

  public StoreInfoActivity_MembersInjector(Provider<StoreInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StoreInfoActivity> create(
      Provider<StoreInfoPresenter> presenterProvider) {
    return new StoreInfoActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StoreInfoActivity instance) {
    // get() runs once per injection; whether a shared presenter comes back depends on the
    // provider's scope.
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
