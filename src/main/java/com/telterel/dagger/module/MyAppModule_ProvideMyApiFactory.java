package com.telterel.dagger.module;

import com.telterel.config.MyApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyAppModule_ProvideMyApiFactory implements Factory<MyApi> {
  private final MyAppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MyAppModule_ProvideMyApiFactory(MyAppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MyApi get() {
    return Preconditions.checkNotNull(
        module.provideMyApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyAppModule_ProvideMyApiFactory create(
      MyAppModule module, Provider<Retrofit> retrofitProvider) {
    return new MyAppModule_ProvideMyApiFactory(module, retrofitProvider);
  }
}
