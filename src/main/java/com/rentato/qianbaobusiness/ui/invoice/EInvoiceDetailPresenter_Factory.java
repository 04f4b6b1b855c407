/*
 * Builds EInvoiceDetailPresenter instances for Dagger: create wraps the MyApi provider, and each
 * get call constructs a new presenter with whatever MyApi that provider supplies at that moment.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EInvoiceDetailPresenter_Factory
    implements Factory<EInvoiceDetailPresenter> {
  private final Provider<MyApi> apiProvider;

  public EInvoiceDetailPresenter_Factory(Provider<MyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public EInvoiceDetailPresenter get() {
    return new EInvoiceDetailPresenter(apiProvider.get());
  }

  public static EInvoiceDetailPresenter_Factory create(Provider<MyApi> apiProvider) {
    return new EInvoiceDetailPresenter_Factory(apiProvider);
  }
}
