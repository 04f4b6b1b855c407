package com.welrevo.base.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvpActivity_MembersInjector<V extends MvpView, P extends MvpPresenter<V>>
    implements MembersInjector<MvpActivity<V, P>> {
  private final Provider<P> presenterProvider;

  public MvpActivity_MembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <V extends MvpView, P extends MvpPresenter<V>> MembersInjector<MvpActivity<V, P>> create(
      Provider<P> presenterProvider) {
    return new MvpActivity_MembersInjector<V, P>(presenterProvider);
  }

  @Override
  public void injectMembers(MvpActivity<V, P> instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static <V extends MvpView, P extends MvpPresenter<V>> void injectPresenter(
      MvpActivity<V, P> instance, P presenter) {
    instance.presenter = presenter;
  }
}
