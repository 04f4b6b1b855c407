/*
 * Dagger factory for BorrowPresenter: every get call pulls a MyApi from apiProvider and constructs
 * a new presenter, so any sharing of instances has to come from outside this factory.
 */
package com.rentato.qianbaobusiness.ui.borrow;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BorrowPresenter_Factory implements Factory<BorrowPresenter> {
  private final Provider<MyApi> apiProvider;

  public BorrowPresenter_Factory(Provider<MyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public BorrowPresenter get() {
    return new BorrowPresenter(apiProvider.get());
  }

  public static BorrowPresenter_Factory create(Provider<MyApi> apiProvider) {
    return new BorrowPresenter_Factory(apiProvider);
  }
}
