package com.welrevo.base.mvp;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MvpFragment_MembersInjector<V extends MvpView, P extends MvpPresenter<V>>
    implements MembersInjector<MvpFragment<V, P>> {
  private final Provider<P> presenterProvider;

  public MvpFragment_MembersInjector(Provider<P> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static <V extends MvpView, P extends MvpPresenter<V>> MembersInjector<MvpFragment<V, P>> create(
      Provider<P> presenterProvider) {
    return new MvpFragment_MembersInjector<V, P>(presenterProvider);
  }

  @Override
  public void injectMembers(MvpFragment<V, P> instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static <V extends MvpView, P extends MvpPresenter<V>> void injectPresenter(
      MvpFragment<V, P> instance, P presenter) {
    instance.presenter = presenter;
  }
}
