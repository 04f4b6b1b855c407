/*
 * Builds a new ContractListPresenter on each get call, taking a ContractApi from the held provider
 * at that moment. create wraps the constructor.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import com.telterel.config.ContractApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContractListPresenter_Factory implements Factory<ContractListPresenter> {
  private final Provider<ContractApi> apiProvider;

  public ContractListPresenter_Factory(Provider<ContractApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ContractListPresenter get() {
    return new ContractListPresenter(apiProvider.get());
  }

  public static ContractListPresenter_Factory create(Provider<ContractApi> apiProvider) {
    return new ContractListPresenter_Factory(apiProvider);
  }
}
