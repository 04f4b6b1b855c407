/*
 * Puts a ContractDetailPresenter into ContractDetailActivity. It holds the provider, and each
 * injectMembers call takes a presenter from it and passes it with the activity to
 * MvpActivity_MembersInjector.injectPresenter. create is a static shorthand for the constructor.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContractDetailActivity_MembersInjector implements MembersInjector<ContractDetailActivity> {
  private final Provider<ContractDetailPresenter> presenterProvider;

  public ContractDetailActivity_MembersInjector(Provider<ContractDetailPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContractDetailActivity> create(Provider<ContractDetailPresenter> presenterProvider) {
    return new ContractDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContractDetailActivity instance) {
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
