/*
 * Dagger members injector for MessageSettingActivity: injectMembers asks the provider for a
 * presenter and passes it to MvpActivity_MembersInjector.injectPresenter, which sets it on the
 * activity.
 */
package com.rentato.qianbaobusiness.ui.mine.msgsetting;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageSettingActivity_MembersInjector implements MembersInjector<MessageSettingActivity> {
  private final Provider<MessageSettingPresenter> presenterProvider;

  public MessageSettingActivity_MembersInjector(Provider<MessageSettingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MessageSettingActivity> create(Provider<MessageSettingPresenter> presenterProvider) {
    return new MessageSettingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MessageSettingActivity instance) {
    // A presenter is requested from the provider on every injection call.
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }

}
