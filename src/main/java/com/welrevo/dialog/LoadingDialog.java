package com.welrevo.dialog;

import android.view.View;

import com.welrevo.R;
import com.welrevo.base.BaseDialog;

/**
 * A spinner on a transparent window that the user cannot cancel.
 */
public class LoadingDialog extends BaseDialog {

    public LoadingDialog() {
        setCancelable(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    protected void setupView(View view) {
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
}
