/*
 * Supplies the presenter to a BaseMvpFragment for Dagger: the stored provider is asked for one
 * presenter on each injectMembers call, and that presenter is handed to the injectPresenter helper
 * of MvpFragment_MembersInjector.
 */
package com.telterel.mvp;

import com.welrevo.base.mvp.MvpFragment_MembersInjector;
import com.welrevo.base.mvp.MvpPresenter;
import com.welrevo.base.mvp.MvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseMvpFragment_MembersInjector<V extends MvpView, P extends MvpPresenter<V>>
    implements MembersInjector<BaseMvpFragment<V, P>> {
  private final Provider<P> presenterProvider;

  public BaseMvpFragment_MembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <V extends MvpView, P extends MvpPresenter<V>> MembersInjector<BaseMvpFragment<V, P>> create(Provider<P> presenterProvider) {
    return new BaseMvpFragment_MembersInjector<V, P>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseMvpFragment<V, P> instance) {
    // get runs on every injection; whether the presenter is shared or new depends on the
    // provider's binding.
    MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
