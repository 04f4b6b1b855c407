package com.rentato.qianbaobusiness.ui.login;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a new LoginPresent on each get call, passing it the MyApi taken from the provider
 * supplied at construction.
 */
public final class LoginPresent_Factory implements Factory<LoginPresent> {
  private final Provider<MyApi> myApiProvider;

  public LoginPresent_Factory(Provider<MyApi> myApiProvider) {
    this.myApiProvider = myApiProvider;
  }

  @Override
  public LoginPresent get() {
    return new LoginPresent(myApiProvider.get());
  }

  public static LoginPresent_Factory create(Provider<MyApi> myApiProvider) {
    return new LoginPresent_Factory(myApiProvider);
  }
}
