/*
 * Builds a new PayResultPresenter on each get() call, using the MyApi taken from the provider;
 * create wraps a provider in a new factory.
 */
package com.rentato.qianbaobusiness.ui.mine.qrcode;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PayResultPresenter_Factory implements Factory<PayResultPresenter> {
    private final Provider<MyApi> myApiProvider;

    public PayResultPresenter_Factory(Provider<MyApi> myApiProvider) {
        this.myApiProvider = myApiProvider;
    }

    @Override
    public PayResultPresenter get() {
        return new PayResultPresenter(myApiProvider.get());
    }
    public static PayResultPresenter_Factory create(Provider<MyApi> myApiProvider) {
        return new PayResultPresenter_Factory(myApiProvider);
    }
}
