/*
 * Dagger factory for MessageSettingPresenter: each get call builds a new presenter from whatever
 * MyApi the provider returns at that moment. The static create method wraps the constructor.
 */
package com.rentato.qianbaobusiness.ui.mine.msgsetting;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageSettingPresenter_Factory implements Factory<MessageSettingPresenter> {
  private final Provider<MyApi> apiProvider;

  public MessageSettingPresenter_Factory(Provider<MyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public MessageSettingPresenter get() {
    return new MessageSettingPresenter(apiProvider.get());
  }

  public static MessageSettingPresenter_Factory create(Provider<MyApi> apiProvider) {
    return new MessageSettingPresenter_Factory(apiProvider);
  }
}
