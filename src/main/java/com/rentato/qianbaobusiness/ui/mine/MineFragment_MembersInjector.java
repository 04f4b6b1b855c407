/*
 * Injects MineFragment's presenter through Dagger. injectMembers takes a MinePresenter from the
 * stored provider and passes it to the base MVP fragment's presenter injection, so every other
 * member of the fragment is left alone.
 */
package com.rentato.qianbaobusiness.ui.mine;

import com.welrevo.base.mvp.MvpFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
    private final Provider<MinePresenter> presenterProvider;

    public MineFragment_MembersInjector(Provider<MinePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MineFragment> create(Provider<MinePresenter> presenterProvider) {
        return new MineFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(MineFragment instance) {
        MvpFragment_MembersInjector.injectPresenter(instance, presenterProvider.get());
    }
}
