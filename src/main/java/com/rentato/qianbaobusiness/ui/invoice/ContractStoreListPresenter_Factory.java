/*
 * Builds a ContractStoreListPresenter on demand, pulling a ContractApi from the given provider on
 * every get call, so each presenter receives whatever that provider returns at the time.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import com.telterel.config.ContractApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Factory} implementation for
 * {@link ContractStoreListPresenter}.
 */
public final class ContractStoreListPresenter_Factory
        implements Factory<ContractStoreListPresenter> {
    private final Provider<ContractApi> apiProvider;

    public ContractStoreListPresenter_Factory(Provider<ContractApi> apiProvider) {
        this.apiProvider = apiProvider;
    }

    @Override
    public ContractStoreListPresenter get() {
        return new ContractStoreListPresenter(apiProvider.get());
    }

    public static ContractStoreListPresenter_Factory create(Provider<ContractApi> apiProvider) {
        return new ContractStoreListPresenter_Factory(apiProvider);
    }
}
