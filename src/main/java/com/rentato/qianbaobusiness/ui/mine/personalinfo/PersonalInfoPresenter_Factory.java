/*
 * Dagger factory for PersonalInfoPresenter: each get call builds a new presenter from the MyApi
 * the provider returns at that moment. The static create method wraps the constructor.
 */
package com.rentato.qianbaobusiness.ui.mine.personalinfo;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PersonalInfoPresenter_Factory implements Factory<PersonalInfoPresenter> {
  private final Provider<MyApi> apiProvider;

  public PersonalInfoPresenter_Factory(Provider<MyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public PersonalInfoPresenter get() {
    return new PersonalInfoPresenter(apiProvider.get());
  }

  public static PersonalInfoPresenter_Factory create(Provider<MyApi> apiProvider) {
    return new PersonalInfoPresenter_Factory(apiProvider);
  }
}
