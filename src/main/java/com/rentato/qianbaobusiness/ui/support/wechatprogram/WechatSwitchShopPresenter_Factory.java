/*
 * Dagger factory for WechatSwitchShopPresenter. create wraps a MyApi provider, and every get call
 * builds a new presenter from that provider's current instance, so presenters are not cached here.
 */
package com.rentato.qianbaobusiness.ui.support.wechatprogram;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WechatSwitchShopPresenter_Factory implements Factory<WechatSwitchShopPresenter> {
  private final Provider<MyApi> apiProvider;

  public WechatSwitchShopPresenter_Factory(Provider<MyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public WechatSwitchShopPresenter get() {
    return new WechatSwitchShopPresenter(apiProvider.get());
  }

  public static WechatSwitchShopPresenter_Factory create(Provider<MyApi> apiProvider) {
    return new WechatSwitchShopPresenter_Factory(apiProvider);
  }
}
