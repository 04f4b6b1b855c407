package com.welrevo.base;

import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Sets getLayoutId() as content, binds its views, then runs setupView and setupData. Every screen
 * is kept in the AppManager while it lives.
 */
public abstract class BaseActivity extends RxAppCompatActivity {

    protected abstract int getLayoutId();

    protected abstract void setupView();

    protected abstract void setupData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        onSetup(savedInstanceState);
    }

    /**
     * Runs once the layout is bound; MvpActivity injects and attaches its presenter first.
     */
    protected void onSetup(Bundle savedInstanceState) {
        setupView();
        setupData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        BaseApplication.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
