/*
 * Connects SettlementInfoActivity's annotated fields and back-button handler to views in its
 * layout, and undoes that on unbind. The constructor looks up each view by id under a root view,
 * and unbind clears the same fields so the activity no longer holds them.
 */
package com.rentato.qianbaobusiness.ui.mine.settlementinfo;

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

public class SettlementInfoActivity_ViewBinding implements Unbinder {
  private SettlementInfoActivity target;

  private View view7f090202;

  @UiThread
  public SettlementInfoActivity_ViewBinding(SettlementInfoActivity target) {
    // Without an explicit root, the search runs under the activity window's decor view, so the
    // content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementInfoActivity_ViewBinding(final SettlementInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onViewClicked'");
    // The back-button view is kept so that unbind can detach its click listener.
    view7f090202 = view;
    // The debouncing listener ignores a click that arrives right after another, so a double tap
    // calls onViewClicked once.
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
    SettlementInfoActivity target = this.target;
    // target is nulled below, so a second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLlEmpty = null;
    target.mRv = null;
    target.mSrl = null;

    view7f090202.setOnClickListener(null);
    view7f090202 = null;
  }
}
