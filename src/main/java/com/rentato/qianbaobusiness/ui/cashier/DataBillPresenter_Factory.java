/*
 * Builds a DataBillPresenter for injection. get() pulls a BossApi from the provider and constructs
 * a new presenter on every call, so no presenter instance is shared between gets. The static
 * create is equivalent to the constructor.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import com.telterel.config.BossApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataBillPresenter_Factory implements Factory<DataBillPresenter> {
  private final Provider<BossApi> myApiProvider;

  public DataBillPresenter_Factory(Provider<BossApi> myApiProvider) {
    this.myApiProvider = myApiProvider;
  }

  @Override
  public DataBillPresenter get() {
    return new DataBillPresenter(myApiProvider.get());
  }

  public static DataBillPresenter_Factory create(Provider<BossApi> myApiProvider) {
    return new DataBillPresenter_Factory(myApiProvider);
  }
}
