package com.telterel.dagger.module;

import com.telterel.config.UploadApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyAppModule_ProvideUploadApiFactory implements Factory<UploadApi> {
  private final MyAppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MyAppModule_ProvideUploadApiFactory(MyAppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UploadApi get() {
    return Preconditions.checkNotNull(
        module.provideUploadApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyAppModule_ProvideUploadApiFactory create(
      MyAppModule module, Provider<Retrofit> retrofitProvider) {
    return new MyAppModule_ProvideUploadApiFactory(module, retrofitProvider);
  }
}
