package com.telterel.mvp;

import com.welrevo.base.mvp.MvpFragment;
import com.welrevo.base.mvp.MvpPresenter;
import com.welrevo.base.mvp.MvpView;
import com.welrevo.dagger.module.FragmentModule;
import com.telterel.MyApplication;
import com.telterel.dagger.component.DaggerFragmentComponent;
import com.telterel.dagger.component.FragmentComponent;

/**
 * Fragments call getFragmentComponent().inject(this) in initInject() to get their presenter.
 */
public abstract class BaseMvpFragment<V extends MvpView, P extends MvpPresenter<V>> extends MvpFragment<V, P> {

    public FragmentComponent getFragmentComponent() {
        return DaggerFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .myAppComponent(MyApplication.getMyAppComponent())
                .build();
    }
}
