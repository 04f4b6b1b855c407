/*
 * Dagger factory that builds a MessageRxPresent from a Provider of MyApi. Each get() creates a new
 * presenter and asks the provider for a MyApi at that moment, and create() is only a static
 * shortcut to the constructor.
 */
package com.rentato.qianbaobusiness.ui.push;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MessageRxPresent_Factory implements Factory<MessageRxPresent> {
  private final Provider<MyApi> myApiProvider;

  public MessageRxPresent_Factory(Provider<MyApi> myApiProvider) {
    this.myApiProvider = myApiProvider;
  }

  @Override
  public MessageRxPresent get() {
    return new MessageRxPresent(myApiProvider.get());
  }

  public static MessageRxPresent_Factory create(Provider<MyApi> myApiProvider) {
    return new MessageRxPresent_Factory(myApiProvider);
  }
}
