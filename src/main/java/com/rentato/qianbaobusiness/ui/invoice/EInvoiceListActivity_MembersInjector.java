/*
 * Injects EInvoiceListActivity for Dagger by taking a presenter from the provider and handing it
 * to MvpActivity_MembersInjector.injectPresenter.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EInvoiceListActivity_MembersInjector
    implements MembersInjector<EInvoiceListActivity> {
  private final Provider<EInvoiceListPresenter> presenterProvider;

  public EInvoiceListActivity_MembersInjector(Provider<EInvoiceListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<EInvoiceListActivity> create(
      Provider<EInvoiceListPresenter> presenterProvider) {
    return new EInvoiceListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(EInvoiceListActivity instance) {
    // Each call takes a new get from the provider, so which presenter instance is injected depends
    // on that provider's scope.
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
