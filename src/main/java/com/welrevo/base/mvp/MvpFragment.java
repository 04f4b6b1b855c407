package com.welrevo.base.mvp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxFragment;

import javax.inject.Inject;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutId(), binds it, injects and attaches the presenter, then runs setupView and
 * setupData.
 */
public abstract class MvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends RxFragment implements MvpView {
    @Inject
    P presenter;

    protected abstract int getLayoutId();

    protected abstract void initInject();

    protected abstract void setupView(View view);

    protected abstract void setupData(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        initInject();
        presenter.attachView(getMvpView());
        setupView(view);
        setupData(savedInstanceState);
        return view;
    }

    @Override
    public void onDestroy() {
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
