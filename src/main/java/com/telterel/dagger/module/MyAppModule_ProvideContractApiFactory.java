package com.telterel.dagger.module;

import com.telterel.config.ContractApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyAppModule_ProvideContractApiFactory implements Factory<ContractApi> {
  private final MyAppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MyAppModule_ProvideContractApiFactory(MyAppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ContractApi get() {
    return Preconditions.checkNotNull(
        module.provideContractApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyAppModule_ProvideContractApiFactory create(
      MyAppModule module, Provider<Retrofit> retrofitProvider) {
    return new MyAppModule_ProvideContractApiFactory(module, retrofitProvider);
  }
}
