/*
 * Injects PayResultActivity's dependencies. injectMembers takes a PayResultPresenter from the
 * provider and passes it, together with the activity, to
 * MvpActivity_MembersInjector.injectPresenter. create wraps a provider in a new injector.
 */
package com.rentato.qianbaobusiness.ui.mine.qrcode;

import com.welrevo.base.mvp.MvpActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayResultActivity_MembersInjector implements MembersInjector<PayResultActivity> {
    private final Provider<PayResultPresenter> presenterProvider;

    public PayResultActivity_MembersInjector(Provider<PayResultPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PayResultActivity> create(Provider<PayResultPresenter> presenterProvider) {
        return new PayResultActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PayResultActivity instance) {
        MvpActivity_MembersInjector.injectPresenter(instance,presenterProvider.get());

    }
}
