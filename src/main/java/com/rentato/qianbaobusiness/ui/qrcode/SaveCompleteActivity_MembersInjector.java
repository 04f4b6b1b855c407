/*
 * Injects SaveCompleteActivity's presenter. Each injectMembers call takes an instance from the
 * provider and stores it through MvpActivity_MembersInjector.injectPresenter, which sets the
 * presenter held by the base MVP activity. The activity's initInject triggers this through the
 * activity component.
 */
package com.rentato.qianbaobusiness.ui.qrcode;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SaveCompleteActivity_MembersInjector
    implements MembersInjector<SaveCompleteActivity> {
  private final Provider<SaveCompletePresenter> presenterProvider;

  public SaveCompleteActivity_MembersInjector(Provider<SaveCompletePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SaveCompleteActivity> create(
      Provider<SaveCompletePresenter> presenterProvider) {
    return new SaveCompleteActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SaveCompleteActivity instance) {
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
