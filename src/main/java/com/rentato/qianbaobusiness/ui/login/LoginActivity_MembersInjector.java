/*
 * Injects LoginActivity for Dagger: it holds a LoginPresent provider and, in injectMembers, hands
 * the presenter it supplies to the MVP base activity's presenter field through
 * MvpActivity_MembersInjector.
 */
package com.rentato.qianbaobusiness.ui.login;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector
    implements MembersInjector<LoginActivity> {
  private final Provider<LoginPresent> presenterProvider;

  public LoginActivity_MembersInjector(Provider<LoginPresent> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<LoginPresent> presenterProvider) {
    return new LoginActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    MvpActivity_MembersInjector.injectPresenter(
        instance, presenterProvider.get());
  }
}
