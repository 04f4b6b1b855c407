/*
 * Creates MyDepositPresenter instances for Dagger, taking the MyApi from a provider.
 */
package com.rentato.qianbaobusiness.ui.deposit;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyDepositPresenter_Factory implements Factory<MyDepositPresenter> {
  private final Provider<MyApi> myApiProvider;

  public MyDepositPresenter_Factory(Provider<MyApi> myApiProvider) {
    this.myApiProvider = myApiProvider;
  }

  @Override
  public MyDepositPresenter get() {
    // Queries the provider on every get, so each call yields a new presenter holding whatever
    // MyApi the provider returns at that moment.
    return new MyDepositPresenter(myApiProvider.get());
  }

  public static MyDepositPresenter_Factory create(Provider<MyApi> myApiProvider) {
    return new MyDepositPresenter_Factory(myApiProvider);
  }
}
