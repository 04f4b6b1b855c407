/*
 * Dagger members injector for WechatSwitchShopActivity. injectMembers takes a
 * WechatSwitchShopPresenter from the provider and hands it, with the activity, to
 * MvpActivity_MembersInjector.injectPresenter.
 */
package com.rentato.qianbaobusiness.ui.support.wechatprogram;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WechatSwitchShopActivity_MembersInjector implements MembersInjector<WechatSwitchShopActivity> {
  private final Provider<WechatSwitchShopPresenter> presenterProvider;

  public WechatSwitchShopActivity_MembersInjector(
      Provider<WechatSwitchShopPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WechatSwitchShopActivity> create(
      Provider<WechatSwitchShopPresenter> presenterProvider) {
    return new WechatSwitchShopActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WechatSwitchShopActivity instance) {
    // The provider is asked once per injection; its scope decides whether repeated injections
    // share a presenter.
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
