package com.telterel.mvp;

import com.welrevo.base.mvp.MvpActivity;
import com.welrevo.base.mvp.MvpPresenter;
import com.welrevo.base.mvp.MvpView;
import com.welrevo.dagger.module.ActivityModule;
import com.telterel.MyApplication;
import com.telterel.dagger.component.ActivityComponent;
import com.telterel.dagger.component.DaggerActivityComponent;

/**
 * Screens call getActivityComponent().inject(this) in initInject() to get their presenter.
 */
public abstract class BaseMvpActivity<V extends MvpView, P extends MvpPresenter<V>> extends MvpActivity<V, P> {

    public ActivityComponent getActivityComponent() {
        return DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .myAppComponent(MyApplication.getMyAppComponent())
                .build();
    }
}
