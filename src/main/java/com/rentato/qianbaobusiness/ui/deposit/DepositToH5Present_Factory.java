/*
 * Dagger factory for DepositToH5Present. Each get() builds a new presenter with whatever MyApi the
 * provider returns at that moment.
 */
package com.rentato.qianbaobusiness.ui.deposit;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DepositToH5Present_Factory implements Factory<DepositToH5Present> {
  private final Provider<MyApi> myApiProvider;

  public DepositToH5Present_Factory(Provider<MyApi> myApiProvider) {
    this.myApiProvider = myApiProvider;
  }

  @Override
  public DepositToH5Present get() {
    return new DepositToH5Present(myApiProvider.get());
  }

  public static DepositToH5Present_Factory create(Provider<MyApi> myApiProvider) {
    return new DepositToH5Present_Factory(myApiProvider);
  }
}
