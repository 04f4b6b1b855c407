/*
 * Supplies the presenter to a BaseLceMvpActivity for Dagger: the provider given to the constructor
 * or create is held, and each injectMembers call takes one presenter from it and passes it to the
 * injectPresenter helper of MvpActivity_MembersInjector.
 */
package com.telterel.mvp;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;
import com.welrevo.base.mvp.MvpPresenter;
import com.welrevo.base.mvp.MvpView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseLceMvpActivity_MembersInjector<V extends MvpView, P extends MvpPresenter<V>>
    implements MembersInjector<BaseLceMvpActivity<V, P>> {
  private final Provider<P> presenterProvider;

  public BaseLceMvpActivity_MembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <V extends MvpView, P extends MvpPresenter<V>> MembersInjector<BaseLceMvpActivity<V, P>> create(Provider<P> presenterProvider) {
    return new BaseLceMvpActivity_MembersInjector<V, P>(presenterProvider);
  }

  @Override
  public void injectMembers(BaseLceMvpActivity<V, P> instance) {
    // get runs on every injection; whether it yields a shared or a new presenter depends on the
    // provider's binding.
    MvpActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
