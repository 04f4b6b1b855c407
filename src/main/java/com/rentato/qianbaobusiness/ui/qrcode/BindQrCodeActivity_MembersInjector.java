/*
 * Gives the activity its presenter: injectMembers takes an instance from presenterProvider and
 * passes it to MvpActivity_MembersInjector.injectPresenter.
 */
package com.rentato.qianbaobusiness.ui.qrcode;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindQrCodeActivity_MembersInjector
    implements MembersInjector<BindQrCodeActivity> {
  private final Provider<BindQrCodePresenter> presenterProvider;

  public BindQrCodeActivity_MembersInjector(Provider<BindQrCodePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory doing the same as the constructor.
   */
  public static MembersInjector<BindQrCodeActivity> create(
      Provider<BindQrCodePresenter> presenterProvider) {
    return new BindQrCodeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BindQrCodeActivity instance) {
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
