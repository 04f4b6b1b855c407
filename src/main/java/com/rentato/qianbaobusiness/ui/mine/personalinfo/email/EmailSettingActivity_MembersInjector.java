/*
 * Gives EmailSettingActivity its presenter. Each injectMembers call takes a value from
 * presenterProvider and passes it to the MVP base activity's injectPresenter, so the activity
 * never builds a presenter itself.
 */
package com.rentato.qianbaobusiness.ui.mine.personalinfo.email;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EmailSettingActivity_MembersInjector implements MembersInjector<EmailSettingActivity> {
  private final Provider<EmailSettingPresenter> presenterProvider;

  public EmailSettingActivity_MembersInjector(
      Provider<EmailSettingPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EmailSettingActivity> create(
      Provider<EmailSettingPresenter> presenterProvider) {
    return new EmailSettingActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EmailSettingActivity instance) {
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
