/*
 * Binds EInvoiceListActivity's views and its back-button click, and undoes both in unbind. The
 * one-argument constructor searches the window's decor view. A lookup fails with an error naming
 * the field or method when its id is missing from the layout.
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

public class EInvoiceListActivity_ViewBinding implements Unbinder {
  private EInvoiceListActivity target;

  /**
   * Kept so that unbind can detach the click listener set on it.
   */
  private View mIvBackToolbar;

  @UiThread
  public EInvoiceListActivity_ViewBinding(EInvoiceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EInvoiceListActivity_ViewBinding(final EInvoiceListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvCounts = Utils.findRequiredViewAsType(source, R.id.tv_counts, "field 'mTvCounts'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
    // Only a click handler is attached to this view; no field of the activity holds it.
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onViewClicked'");
    mIvBackToolbar = view;
    // Debounced clicks on the back icon call onViewClicked, which finishes the activity.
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
    EInvoiceListActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views, so the activity must not touch them after unbind.
    target.mTvTitle = null;
    target.mTvMoney = null;
    target.mTvCounts = null;
    target.mLlEmpty = null;
    target.mRv = null;
    target.mSrl = null;

    mIvBackToolbar.setOnClickListener(null);
    mIvBackToolbar = null;
  }
}
