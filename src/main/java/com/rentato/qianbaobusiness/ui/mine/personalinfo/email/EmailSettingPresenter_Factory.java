/*
 * Builds a new EmailSettingPresenter on each get() call, each time taking a MyApi from
 * apiProvider, so the factory never shares one presenter between callers.
 */
package com.rentato.qianbaobusiness.ui.mine.personalinfo.email;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmailSettingPresenter_Factory implements Factory<EmailSettingPresenter> {
  private final Provider<MyApi> apiProvider;

  public EmailSettingPresenter_Factory(Provider<MyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public EmailSettingPresenter get() {
    return new EmailSettingPresenter(apiProvider.get());
  }

  public static EmailSettingPresenter_Factory create(Provider<MyApi> apiProvider) {
    return new EmailSettingPresenter_Factory(apiProvider);
  }
}
