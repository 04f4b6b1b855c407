/*
 * Dagger factory producing an AnalysisSwitchShopPresenter, asking its provider for the API on each
 * get call.
 */
package com.rentato.qianbaobusiness.ui.support.businessanalysis.switchshop;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalysisSwitchShopPresenter_Factory implements Factory<AnalysisSwitchShopPresenter> {
  private final Provider<MyApi> apiProvider;

  public AnalysisSwitchShopPresenter_Factory(Provider<MyApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AnalysisSwitchShopPresenter get() {
    // Builds a new presenter on every call.
    return new AnalysisSwitchShopPresenter(apiProvider.get());
  }

  public static AnalysisSwitchShopPresenter_Factory create(Provider<MyApi> apiProvider) {
    return new AnalysisSwitchShopPresenter_Factory(apiProvider);
  }
}
