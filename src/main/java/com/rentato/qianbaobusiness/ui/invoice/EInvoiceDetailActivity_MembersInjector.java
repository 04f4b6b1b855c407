/*
 * Gives an activity instance its presenter: injectMembers asks the provider for an
 * EInvoiceDetailPresenter and hands it to the shared MVP activity injector. create is a static
 * shortcut for the constructor. Each injectMembers call fetches from the provider again, so
 * sharing depends on that provider.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EInvoiceDetailActivity_MembersInjector
        implements MembersInjector<EInvoiceDetailActivity> {
    private final Provider<EInvoiceDetailPresenter> presenterProvider;

    public EInvoiceDetailActivity_MembersInjector(
            Provider<EInvoiceDetailPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EInvoiceDetailActivity> create(
            Provider<EInvoiceDetailPresenter> presenterProvider) {
        return new EInvoiceDetailActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(EInvoiceDetailActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
