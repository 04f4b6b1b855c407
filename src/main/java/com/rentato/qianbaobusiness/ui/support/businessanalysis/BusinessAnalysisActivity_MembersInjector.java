/*
 * Gives a BusinessAnalysisActivity its presenter. injectMembers takes one presenter from the
 * provider per call and stores it through the base MVP activity's injector rather than setting a
 * field declared in this activity. create is the static way to obtain the injector.
 */
package com.rentato.qianbaobusiness.ui.support.businessanalysis;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BusinessAnalysisActivity_MembersInjector
    implements MembersInjector<BusinessAnalysisActivity> {
  private final Provider<BusinessAnalysisPresenter> presenterProvider;

  public BusinessAnalysisActivity_MembersInjector(
      Provider<BusinessAnalysisPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BusinessAnalysisActivity> create(
      Provider<BusinessAnalysisPresenter> presenterProvider) {
    return new BusinessAnalysisActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BusinessAnalysisActivity instance) {
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
