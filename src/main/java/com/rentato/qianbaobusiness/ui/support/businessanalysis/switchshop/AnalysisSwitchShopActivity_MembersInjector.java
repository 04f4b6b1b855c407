/*
 * Injects an AnalysisSwitchShopActivity by handing it a presenter taken from the provider.
 */
package com.rentato.qianbaobusiness.ui.support.businessanalysis.switchshop;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AnalysisSwitchShopActivity_MembersInjector implements MembersInjector<AnalysisSwitchShopActivity> {
  private final Provider<AnalysisSwitchShopPresenter> presenterProvider;

  public AnalysisSwitchShopActivity_MembersInjector(Provider<AnalysisSwitchShopPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AnalysisSwitchShopActivity> create(Provider<AnalysisSwitchShopPresenter> presenterProvider) {
    return new AnalysisSwitchShopActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AnalysisSwitchShopActivity instance) {
    // Takes a presenter from the provider on every injection and passes it to the base MVP
    // activity injector's injectPresenter.
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
