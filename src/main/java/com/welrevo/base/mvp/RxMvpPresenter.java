package com.welrevo.base.mvp;

/**
 * Holds the attached view; getView() returns null once the screen is destroyed.
 */
public class RxMvpPresenter<V extends MvpView> implements MvpPresenter<V> {
    private V mView;

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}
