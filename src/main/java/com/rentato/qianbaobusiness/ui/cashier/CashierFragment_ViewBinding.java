package com.rentato.qianbaobusiness.ui.cashier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

/**
 * Binds CashierFragment's views and routes its four clickable views to onViewClicked.
 */
public class CashierFragment_ViewBinding implements Unbinder {
  private CashierFragment target;

  private View view2131231777;

  private View view2131231227;

  private View view2131231316;

  private View view2131231303;

  @UiThread
  public CashierFragment_ViewBinding(final CashierFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_shop_name, "field 'mTvShopName' and method 'onViewClicked'");
    target.mTvShopName = Utils.castView(view, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    view2131231777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTotalAmt = Utils.findRequiredViewAsType(source, R.id.tv_total_amt, "field 'mTvTotalAmt'", TextView.class);
    target.mTvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'mTvTotalNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    view2131231227 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_today, "method 'onViewClicked'");
    view2131231316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_settlement, "method 'onViewClicked'");
    view2131231303 = view;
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
    CashierFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShopName = null;
    target.mTvTotalAmt = null;
    target.mTvTotalNum = null;

    view2131231777.setOnClickListener(null);
    view2131231777 = null;
    view2131231227.setOnClickListener(null);
    view2131231227 = null;
    view2131231316.setOnClickListener(null);
    view2131231316 = null;
    view2131231303.setOnClickListener(null);
    view2131231303 = null;
  }
}
