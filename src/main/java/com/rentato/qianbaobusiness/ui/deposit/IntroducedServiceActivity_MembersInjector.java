/*
 * Dagger members injector for IntroducedServiceActivity. Each injectMembers call takes an
 * IntroducedServicePresent from the provider and passes it to the shared MVP injector, which sets
 * it as the activity's presenter.
 */
package com.rentato.qianbaobusiness.ui.deposit;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IntroducedServiceActivity_MembersInjector implements MembersInjector<IntroducedServiceActivity> {
  private final Provider<IntroducedServicePresent> presenterProvider;

  public IntroducedServiceActivity_MembersInjector(Provider<IntroducedServicePresent> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IntroducedServiceActivity> create(
      Provider<IntroducedServicePresent> presenterProvider) {
    return new IntroducedServiceActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IntroducedServiceActivity instance) {
    // get() runs on every injection; the provider's scope decides whether the instance is shared.
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
