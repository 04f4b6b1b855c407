/*
 * Finds ContractListActivity's title, empty layout, RecyclerView and SwipeRefreshLayout under a
 * root view, failing if one is missing or has another type. The toolbar back icon gets a
 * debouncing click listener that calls onViewClicked with no arguments. That view is kept so
 * unbind can remove its listener. unbind clears the fields and the target, and throws if it is
 * called twice.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

public class ContractListActivity_ViewBinding implements Unbinder {
  private ContractListActivity target;

  private View view2131231223;

  @UiThread
  public ContractListActivity_ViewBinding(ContractListActivity target) {
    // Binds against the whole window, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractListActivity_ViewBinding(final ContractListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onViewClicked'");
    view2131231223 = view;
    // Repeated quick taps are ignored, so finish is not triggered twice by one double tap.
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
    ContractListActivity target = this.target;
    // target is nulled by the first unbind, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLlEmpty = null;
    target.mRv = null;
    target.mSrl = null;

    // Removing the listener drops its reference to the activity.
    view2131231223.setOnClickListener(null);
    view2131231223 = null;
  }
}
