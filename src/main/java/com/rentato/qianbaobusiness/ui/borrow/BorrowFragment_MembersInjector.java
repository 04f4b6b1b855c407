/*
 * Dagger members injector that fills BorrowFragment's presenter. Each injectMembers call asks the
 * stored provider for a BorrowPresenter and hands it to the base MvpFragment injector, so whether
 * that presenter is shared is decided by the provider, not here.
 */
package com.rentato.qianbaobusiness.ui.borrow;

import com.welrevo.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BorrowFragment_MembersInjector implements MembersInjector<BorrowFragment> {
  private final Provider<BorrowPresenter> presenterProvider;

  public BorrowFragment_MembersInjector(Provider<BorrowPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BorrowFragment> create(
      Provider<BorrowPresenter> presenterProvider) {
    return new BorrowFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BorrowFragment instance) {
    MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
