/*
 * Holds providers for the application context and the cache directory and, on each get(), pulls
 * current values from both and passes them to the MyOkhttpHelper constructor; create() is a static
 * shortcut to the constructor.
 */
package com.telterel.retrofit;

import android.content.Context;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

public final class MyOkhttpHelper_Factory implements Factory<MyOkhttpHelper> {
  private final Provider<Context> contextProvider;

  private final Provider<File> cacheFileProvider;

  public MyOkhttpHelper_Factory(
      Provider<Context> contextProvider, Provider<File> cacheFileProvider) {
    this.contextProvider = contextProvider;
    this.cacheFileProvider = cacheFileProvider;
  }

  @Override
  public MyOkhttpHelper get() {
    return new MyOkhttpHelper(contextProvider.get(), cacheFileProvider.get());
  }

  public static MyOkhttpHelper_Factory create(
      Provider<Context> contextProvider, Provider<File> cacheFileProvider) {
    return new MyOkhttpHelper_Factory(contextProvider, cacheFileProvider);
  }
}
