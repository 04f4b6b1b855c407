/*
 * Supplies the presenter to a BaseMvpActivity for Dagger: the stored provider is asked for one
 * presenter on each injectMembers call, and that presenter is handed to the injectPresenter helper
 * of MvpActivity_MembersInjector.
 */
package com.telterel.mvp;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;
import com.welrevo.base.mvp.MvpPresenter;
import com.welrevo.base.mvp.MvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpActivity_MembersInjector<V extends MvpView, P extends MvpPresenter<V>>
    implements MembersInjector<BaseMvpActivity<V, P>> {
  private final Provider<P> presenterProvider;

  public BaseMvpActivity_MembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <V extends MvpView, P extends MvpPresenter<V>> MembersInjector<BaseMvpActivity<V, P>> create(Provider<P> presenterProvider) {
    return new BaseMvpActivity_MembersInjector<V, P>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpActivity<V, P> instance) {
    // get runs on every injection; whether the presenter is shared or new depends on the
    // provider's binding.
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
