package com.telterel.dagger.module;

import com.welrevo.dagger.help.RetrofitHelper;
import com.telterel.retrofit.MyOkhttpHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class MyAppModule_ProvideMyUrlRetrofitFactory implements Factory<Retrofit> {
  private final MyAppModule module;

  private final Provider<MyOkhttpHelper> okhttpHelperProvider;

  private final Provider<RetrofitHelper> retrofitHelperProvider;

  public MyAppModule_ProvideMyUrlRetrofitFactory(
      MyAppModule module,
      Provider<MyOkhttpHelper> okhttpHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    this.module = module;
    this.okhttpHelperProvider = okhttpHelperProvider;
    this.retrofitHelperProvider = retrofitHelperProvider;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.provideMyUrlRetrofit(okhttpHelperProvider.get(), retrofitHelperProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static MyAppModule_ProvideMyUrlRetrofitFactory create(
      MyAppModule module,
      Provider<MyOkhttpHelper> okhttpHelperProvider,
      Provider<RetrofitHelper> retrofitHelperProvider) {
    return new MyAppModule_ProvideMyUrlRetrofitFactory(module, okhttpHelperProvider, retrofitHelperProvider);
  }
}
