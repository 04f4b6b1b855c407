package com.rentato.qianbaobusiness.ui.cashier.databill;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.welrevo.dialog.LoadingDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Base of the day-bill screens: an Rx-lifecycle activity whose clicks go to onCritClick. onCreate
 * sets the status bar and then calls init(), which builds the content before subclasses set up
 * the toolbar.
 */
public abstract class BaseCommActivity extends RxAppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        init();
    }

    protected abstract void init();

    public abstract String getCN();

    public void setTranslucentStatus() {
    }

    public abstract void onCritClick(View view);

    public abstract void LogoutCallback(boolean success);

    @Override
    public void onClick(View v) {
        onCritClick(v);
    }

    protected Activity getThis() {
        return this;
    }

    protected void showLoadingDialog() {
        new LoadingDialog().show(getSupportFragmentManager(), "loadingdialog");
    }
}
