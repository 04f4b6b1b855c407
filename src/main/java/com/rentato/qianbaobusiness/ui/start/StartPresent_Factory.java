/*
 * Builds StartPresent instances for Dagger by pulling a MyApi from the given provider. Each get()
 * call constructs a new presenter.
 */
package com.rentato.qianbaobusiness.ui.start;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StartPresent_Factory implements Factory<StartPresent> {
  private final Provider<MyApi> myApiProvider;

  public StartPresent_Factory(Provider<MyApi> myApiProvider) {
    this.myApiProvider = myApiProvider;
  }

  @Override
  public StartPresent get() {
    return new StartPresent(myApiProvider.get());
  }

  public static StartPresent_Factory create(Provider<MyApi> myApiProvider) {
    return new StartPresent_Factory(myApiProvider);
  }
}
