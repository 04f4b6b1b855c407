package com.telterel.dagger.module;

import com.telterel.config.BossApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyAppModule_ProvidBossApiFactory implements Factory<BossApi> {
  private final MyAppModule module;

  private final Provider<Retrofit> retrofitProvider;

  public MyAppModule_ProvidBossApiFactory(MyAppModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BossApi get() {
    return Preconditions.checkNotNull(
        module.providBossApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyAppModule_ProvidBossApiFactory create(
      MyAppModule module, Provider<Retrofit> retrofitProvider) {
    return new MyAppModule_ProvidBossApiFactory(module, retrofitProvider);
  }
}
