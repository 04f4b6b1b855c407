/*
 * Puts a ContractListPresenter into ContractListActivity. Each injectMembers call takes a
 * presenter from the held provider and passes it with the activity to
 * MvpActivity_MembersInjector.injectPresenter. create is a static shorthand for the constructor.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContractListActivity_MembersInjector implements MembersInjector<ContractListActivity> {
  private final Provider<ContractListPresenter> presenterProvider;

  public ContractListActivity_MembersInjector(Provider<ContractListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ContractListActivity> create(Provider<ContractListPresenter> presenterProvider) {
    return new ContractListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ContractListActivity instance) {
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
