/*
 * Dagger factory that builds a BusinessAnalysisPresenter from a provider of the API.
 */
package com.rentato.qianbaobusiness.ui.support.businessanalysis;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BusinessAnalysisPresenter_Factory implements Factory<BusinessAnalysisPresenter> {
  private final Provider<MyApi> apiProvider;

  public BusinessAnalysisPresenter_Factory(Provider<MyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public BusinessAnalysisPresenter get() {
    // Each call makes a new presenter and asks the provider for the API again; whether that API
    // instance is shared depends on the provider.
    return new BusinessAnalysisPresenter(apiProvider.get());
  }

  public static BusinessAnalysisPresenter_Factory create(Provider<MyApi> apiProvider) {
    return new BusinessAnalysisPresenter_Factory(apiProvider);
  }
}
