/*
 * Dagger factory for MinePresenter. Each get() builds a new presenter from the ContractApi and
 * MyApi the providers return at that moment, and create() is a static shortcut to the constructor.
 */
package com.rentato.qianbaobusiness.ui.mine;

import com.telterel.config.ContractApi;
import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final Provider<ContractApi> apiProvider;

  private final Provider<MyApi> myApiProvider;

  public MinePresenter_Factory(Provider<ContractApi> apiProvider, Provider<MyApi> myApiProvider) {

    this.apiProvider = apiProvider;
    this.myApiProvider = myApiProvider;
  }

  @Override
  public MinePresenter get() {
    return new MinePresenter(apiProvider.get(), myApiProvider.get());
  }

  public static MinePresenter_Factory create(Provider<ContractApi> apiProvider, Provider<MyApi> myApiProvider) {
    return new MinePresenter_Factory(apiProvider, myApiProvider);
  }
}
