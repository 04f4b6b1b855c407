/*
 * Supplies ApplyQrcodePresenter instances through Dagger's Factory: get() asks the MyApi provider
 * for a value and passes it to the constructor, so each call builds a new presenter.
 */
package com.rentato.qianbaobusiness.ui.mine.qrcode;

import com.telterel.config.MyApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplyQrcodePresenter_Factory implements Factory<ApplyQrcodePresenter> {
    private final Provider<MyApi> myApiProvider;

    public ApplyQrcodePresenter_Factory(Provider<MyApi> myApiProvider) {
        this.myApiProvider = myApiProvider;
    }

    @Override
    public ApplyQrcodePresenter get() {
        return new ApplyQrcodePresenter(myApiProvider.get());
    }

    public static ApplyQrcodePresenter_Factory create(Provider<MyApi> myApiProvider) {
        return new ApplyQrcodePresenter_Factory(myApiProvider);
    }
}
