/*
 * Injects SwitchShopOfQrActivity's presenter. Each injectMembers call takes an instance from the
 * provider and stores it through MvpActivity_MembersInjector.injectPresenter, which sets the
 * presenter held by the base MVP activity. The activity's initInject triggers this through the
 * activity component.
 */
package com.rentato.qianbaobusiness.ui.qrcode;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SwitchShopOfQrActivity_MembersInjector
    implements MembersInjector<SwitchShopOfQrActivity> {
  private final Provider<SwitchShopOfQrPresent> presenterProvider;

  public SwitchShopOfQrActivity_MembersInjector(
      Provider<SwitchShopOfQrPresent> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SwitchShopOfQrActivity> create(
      Provider<SwitchShopOfQrPresent> presenterProvider) {
    return new SwitchShopOfQrActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SwitchShopOfQrActivity instance) {
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
