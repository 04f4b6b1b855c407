package com.rentato.qianbaobusiness.ui.cashier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

/**
 * Binds SummaryBalanceActivity's title, list and back arrow.
 */
public class SummaryBalanceActivity_ViewBinding implements Unbinder {
  private SummaryBalanceActivity target;

  private View view2131231223;

  @UiThread
  public SummaryBalanceActivity_ViewBinding(SummaryBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SummaryBalanceActivity_ViewBinding(final SummaryBalanceActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onViewClicked'");
    view2131231223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SummaryBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mSrl = null;
    target.mRv = null;

    view2131231223.setOnClickListener(null);
    view2131231223 = null;
  }
}
