package com.welrevo.base.mvp;

import android.os.Bundle;

import com.welrevo.base.BaseActivity;

import javax.inject.Inject;

/**
 * Injects the presenter (initInject) and attaches this screen to it before setupView runs.
 */
public abstract class MvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends BaseActivity implements MvpView {
    @Inject
    P presenter;

    protected abstract void initInject();

    @Override
    protected void onSetup(Bundle savedInstanceState) {
        initInject();
        presenter.attachView(getMvpView());
        super.onSetup(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // the screen's streams end (and call their observers) on the destroy event, while the view is still attached
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    public V getMvpView() {
        return (V) this;
    }
}
