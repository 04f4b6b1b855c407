/*
 * Connects ContractStoreListActivity fields to views in its layout, links the back button to
 * onViewClicked, and undoes both in unbind. Each lookup fails at bind time if the view is missing
 * or of the wrong type. The click listener drops repeated taps that arrive in quick succession.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

public class ContractStoreListActivity_ViewBinding implements Unbinder {
    private ContractStoreListActivity target;

    /**
     * Back button view, kept so unbind can remove its click listener.
     */
    private View view2131231223;

    @UiThread
    public ContractStoreListActivity_ViewBinding(ContractStoreListActivity target) {
        // With no view given, views are searched in the window's decor view, so the content must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContractStoreListActivity_ViewBinding(final ContractStoreListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rv, "field 'mRv'");
        target.mRv = Utils.castView(view, R.id.rv, "field 'mRv'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onViewClicked'");
        view2131231223 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContractStoreListActivity target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRv = null;

        view2131231223.setOnClickListener(null);
        view2131231223 = null;
    }
}
