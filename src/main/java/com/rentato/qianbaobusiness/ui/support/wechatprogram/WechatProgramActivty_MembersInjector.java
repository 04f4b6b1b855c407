/*
 * Dagger members injector that supplies a WechatProgramActivty with its presenter. Each
 * injectMembers call takes a WechatProgramPresenter from the provider and hands it, with the
 * activity, to MvpActivity_MembersInjector.injectPresenter.
 */
package com.rentato.qianbaobusiness.ui.support.wechatprogram;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WechatProgramActivty_MembersInjector implements MembersInjector<WechatProgramActivty> {
  private final Provider<WechatProgramPresenter> presenterProvider;

  public WechatProgramActivty_MembersInjector(Provider<WechatProgramPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WechatProgramActivty> create(
      Provider<WechatProgramPresenter> presenterProvider) {
    return new WechatProgramActivty_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WechatProgramActivty instance) {
    // Whether each injection gets a new presenter depends on the provider's scope.
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
