/*
 * Dagger factory for IntroducedServicePresent. Each get() builds a fresh presenter from whatever
 * the MyApi provider supplies.
 */
package com.rentato.qianbaobusiness.ui.deposit;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntroducedServicePresent_Factory implements Factory<IntroducedServicePresent> {
  private final Provider<MyApi> myApiProvider;

  public IntroducedServicePresent_Factory(Provider<MyApi> myApiProvider) {
    this.myApiProvider = myApiProvider;
  }

  @Override
  public IntroducedServicePresent get() {
    return new IntroducedServicePresent(myApiProvider.get());
  }

  public static IntroducedServicePresent_Factory create(Provider<MyApi> myApiProvider) {
    return new IntroducedServicePresent_Factory(myApiProvider);
  }
}
