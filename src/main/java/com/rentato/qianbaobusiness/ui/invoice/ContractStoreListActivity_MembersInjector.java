/*
 * Gives an activity instance its presenter: injectMembers asks the provider for a
 * ContractStoreListPresenter and hands it to the shared MVP activity injector. create is a static
 * shortcut for the constructor. Each injectMembers call fetches from the provider again, so
 * whether instances are shared depends on that provider.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContractStoreListActivity_MembersInjector
        implements MembersInjector<ContractStoreListActivity> {
    private final Provider<ContractStoreListPresenter> presenterProvider;

    public ContractStoreListActivity_MembersInjector(
            Provider<ContractStoreListPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ContractStoreListActivity> create(
            Provider<ContractStoreListPresenter> presenterProvider) {
        return new ContractStoreListActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ContractStoreListActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
