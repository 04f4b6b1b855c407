/*
 * Dagger MembersInjector for FeedBackActivity that supplies its presenter. injectMembers takes a
 * fresh instance from the provider and passes it to the MVP base class's presenter injection.
 */
package com.rentato.qianbaobusiness.ui.help;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedBackActivity_MembersInjector implements MembersInjector<FeedBackActivity> {
  private final Provider<FeedBackPresenter> presenterProvider;

  public FeedBackActivity_MembersInjector(Provider<FeedBackPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeedBackActivity> create(
      Provider<FeedBackPresenter> presenterProvider) {
    return new FeedBackActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeedBackActivity instance) {
    // Each injectMembers call asks the provider again, so scoping decides whether activities share
    // one presenter.
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
