/*
 * Supplies ApplyQrCardActivity with its presenter: create wraps a Provider, and injectMembers
 * takes one presenter from it and passes it to MvpActivity_MembersInjector.injectPresenter.
 */
package com.rentato.qianbaobusiness.ui.mine.qrcode;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplyQrCardActivity_MembersInjector
    implements MembersInjector<ApplyQrCardActivity> {
  private final Provider<ApplyQrcodePresenter> presenterProvider;

  public ApplyQrCardActivity_MembersInjector(Provider<ApplyQrcodePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ApplyQrCardActivity> create(
      Provider<ApplyQrcodePresenter> presenterProvider) {
    return new ApplyQrCardActivity_MembersInjector(presenterProvider);
  }

  /**
   * The provider is asked on every call, so whether activities share a presenter depends on that
   * provider.
   */
  @Override
  public void injectMembers(ApplyQrCardActivity instance) {
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
