/*
 * Dagger factory that builds a new WechatProgramPresenter on each get call. It takes the MyApi
 * instance from its provider at that moment, not when the factory is created.
 */
package com.rentato.qianbaobusiness.ui.support.wechatprogram;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WechatProgramPresenter_Factory implements Factory<WechatProgramPresenter> {
  private final Provider<MyApi> apiProvider;

  public WechatProgramPresenter_Factory(Provider<MyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public WechatProgramPresenter get() {
    return new WechatProgramPresenter(apiProvider.get());
  }

  public static WechatProgramPresenter_Factory create(Provider<MyApi> apiProvider) {
    return new WechatProgramPresenter_Factory(apiProvider);
  }
}
