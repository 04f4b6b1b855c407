/*
 * Implements MyAppComponent by chaining providers. Context and the OkHttp cache directory come
 * from AppComponent and feed a single MyOkhttpHelper. That helper, together with AppComponent's
 * RetrofitHelper, feeds four Retrofit providers, one per API, and each API interface is produced
 * from its own Retrofit. initialize only wires these providers; every provider except the three
 * AppComponent adapters is wrapped in DoubleCheck. As a result, nothing is built until an
 * accessor's first get, and later calls return the same object for the life of this component
 * instance.
 */
package com.telterel.dagger.component;

import android.content.Context;

import com.welrevo.dagger.component.AppComponent;
import com.welrevo.dagger.help.RetrofitHelper;
import com.telterel.config.BossApi;
import com.telterel.config.ContractApi;
import com.telterel.config.MyApi;
import com.telterel.config.UploadApi;
import com.telterel.dagger.module.MyAppModule;
import com.telterel.dagger.module.MyAppModule_ProvidBossApiFactory;
import com.telterel.dagger.module.MyAppModule_ProvideBossUrlRetrofitFactory;
import com.telterel.dagger.module.MyAppModule_ProvideContractApiFactory;
import com.telterel.dagger.module.MyAppModule_ProvideContractUrlRetrofitFactory;
import com.telterel.dagger.module.MyAppModule_ProvideMyApiFactory;
import com.telterel.dagger.module.MyAppModule_ProvideMyUrlRetrofitFactory;
import com.telterel.dagger.module.MyAppModule_ProvideUploadApiFactory;
import com.telterel.dagger.module.MyAppModule_ProvideUploadUrlRetrofitFactory;
import com.telterel.retrofit.MyOkhttpHelper;
import com.telterel.retrofit.MyOkhttpHelper_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings("all")
public final class DaggerMyAppComponent implements MyAppComponent {
  /**
   * The three AppComponent adapters below are not memoized and call AppComponent again on each
   * get.
   */
  private AppComponentGetContextProvider getContextProvider;

  private AppComponentGetOkhttpCacheDirProvider getOkhttpCacheDirProvider;

  /**
   * Shared by all four Retrofit providers, so one MyOkhttpHelper instance serves every API on this
   * component.
   */
  private Provider<MyOkhttpHelper> myOkhttpHelperProvider;

  private AppComponentRetrofitHelperProvider retrofitHelperProvider;

  private Provider<Retrofit> provideMyUrlRetrofitProvider;

  private Provider<MyApi> provideMyApiProvider;

  private Provider<Retrofit> provideBossUrlRetrofitProvider;

  private Provider<BossApi> providBossApiProvider;

  private Provider<Retrofit> provideUploadUrlRetrofitProvider;

  private Provider<UploadApi> provideUploadApiProvider;

  private Provider<Retrofit> provideContractUrlRetrofitProvider;

  private Provider<ContractApi> provideContractApiProvider;

  private DaggerMyAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is passed to factories assigned after it. Moving an assignment
   * below its user, for example putting provideMyApiProvider before provideMyUrlRetrofitProvider,
   * would hand a null provider to the factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.getContextProvider = new AppComponentGetContextProvider(builder.appComponent);

    this.getOkhttpCacheDirProvider =
        new AppComponentGetOkhttpCacheDirProvider(builder.appComponent);

    this.myOkhttpHelperProvider =
        DoubleCheck.provider(
            MyOkhttpHelper_Factory.create(getContextProvider, getOkhttpCacheDirProvider));

    this.retrofitHelperProvider = new AppComponentRetrofitHelperProvider(builder.appComponent);

    // The four Retrofit providers differ only in the factory class; all take the same module,
    // OkHttp helper and RetrofitHelper providers.
    this.provideMyUrlRetrofitProvider =
        DoubleCheck.provider(
            MyAppModule_ProvideMyUrlRetrofitFactory.create(
                builder.myAppModule, myOkhttpHelperProvider, retrofitHelperProvider));

    this.provideMyApiProvider =
        DoubleCheck.provider(
            MyAppModule_ProvideMyApiFactory.create(builder.myAppModule, provideMyUrlRetrofitProvider));

    this.provideBossUrlRetrofitProvider =
        DoubleCheck.provider(
            MyAppModule_ProvideBossUrlRetrofitFactory.create(
                builder.myAppModule, myOkhttpHelperProvider, retrofitHelperProvider));

    this.providBossApiProvider =
        DoubleCheck.provider(
            MyAppModule_ProvidBossApiFactory.create(builder.myAppModule, provideBossUrlRetrofitProvider));

    this.provideUploadUrlRetrofitProvider =
        DoubleCheck.provider(
            MyAppModule_ProvideUploadUrlRetrofitFactory.create(
                builder.myAppModule, myOkhttpHelperProvider, retrofitHelperProvider));

    this.provideUploadApiProvider =
        DoubleCheck.provider(
            MyAppModule_ProvideUploadApiFactory.create(
                builder.myAppModule, provideUploadUrlRetrofitProvider));

    this.provideContractUrlRetrofitProvider =
        DoubleCheck.provider(
            MyAppModule_ProvideContractUrlRetrofitFactory.create(
                builder.myAppModule, myOkhttpHelperProvider, retrofitHelperProvider));

    this.provideContractApiProvider =
        DoubleCheck.provider(
            MyAppModule_ProvideContractApiFactory.create(
                builder.myAppModule, provideContractUrlRetrofitProvider));
  }

  /**
   * The first call runs the whole chain for MyApi, from Context and cache directory through
   * MyOkhttpHelper and its Retrofit, and later calls return the cached MyApi.
   */
  @Override
  public MyApi retrofitMyApiHelper() {
    return provideMyApiProvider.get();
  }

  @Override
  public BossApi retrofitBossApiHelper() {
    return providBossApiProvider.get();
  }

  @Override
  public UploadApi retrofitUploadApiHelper() {
    return provideUploadApiProvider.get();
  }

  /**
   * Same pattern as retrofitMyApiHelper but through the contract Retrofit; MinePresenter in the
   * fragment component takes this object.
   */
  @Override
  public ContractApi retrofitContractApiHelper() {
    return provideContractApiProvider.get();
  }

  public static final class Builder {
    private MyAppModule myAppModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * MyAppModule is optional and defaults to a new instance, while AppComponent is required; the
     * setters reject null immediately with NullPointerException.
     */
    public MyAppComponent build() {
      if (myAppModule == null) {
        this.myAppModule = new MyAppModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyAppComponent(this);
    }

    public Builder myAppModule(MyAppModule myAppModule) {
      this.myAppModule = Preconditions.checkNotNull(myAppModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getContext to a Provider; a null result throws NullPointerException at get
   * time, not when the component is built.
   */
  private static class AppComponentGetContextProvider implements javax.inject.Provider<Context> {
    private final AppComponent appComponent;

    AppComponentGetContextProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the cache directory MyOkhttpHelper receives, and like the other adapters throws
   * NullPointerException if AppComponent returns null.
   */
  private static class AppComponentGetOkhttpCacheDirProvider implements Provider<File> {
    private final AppComponent appComponent;

    AppComponentGetOkhttpCacheDirProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public File get() {
      return Preconditions.checkNotNull(
          appComponent.getOkhttpCacheDir(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to all four Retrofit factories and not memoized here, so whether they share one
   * RetrofitHelper depends on what AppComponent.RetrofitHelper returns.
   */
  private static class AppComponentRetrofitHelperProvider
      implements Provider<RetrofitHelper> {
    private final AppComponent appComponent;

    AppComponentRetrofitHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RetrofitHelper get() {
      return Preconditions.checkNotNull(
          appComponent.RetrofitHelper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
