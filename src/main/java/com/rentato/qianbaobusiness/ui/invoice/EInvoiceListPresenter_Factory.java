/*
 * Supplies EInvoiceListPresenter to Dagger: create wraps the MyApi provider, and every get builds
 * a new presenter around the MyApi that provider returns, caching nothing itself.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EInvoiceListPresenter_Factory
    implements Factory<EInvoiceListPresenter> {
  private final Provider<MyApi> apiProvider;

  public EInvoiceListPresenter_Factory(Provider<MyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public EInvoiceListPresenter get() {
    return new EInvoiceListPresenter(apiProvider.get());
  }

  public static EInvoiceListPresenter_Factory create(Provider<MyApi> apiProvider) {
    return new EInvoiceListPresenter_Factory(apiProvider);
  }
}
