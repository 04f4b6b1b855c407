/*
 * Builds a new ContractDetailPresenter on each get call, taking a ContractApi from the held
 * provider at that moment. create wraps the constructor.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import com.telterel.config.ContractApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContractDetailPresenter_Factory implements Factory<ContractDetailPresenter> {
  private final Provider<ContractApi> apiProvider;

  public ContractDetailPresenter_Factory(Provider<ContractApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ContractDetailPresenter get() {
    return new ContractDetailPresenter(apiProvider.get());
  }

  public static ContractDetailPresenter_Factory create(Provider<ContractApi> apiProvider) {
    return new ContractDetailPresenter_Factory(apiProvider);
  }
}
