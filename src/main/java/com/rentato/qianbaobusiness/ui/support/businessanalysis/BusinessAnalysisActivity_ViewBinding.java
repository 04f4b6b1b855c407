/*
 * Binds a BusinessAnalysisActivity's view fields and click handlers to views found under a source
 * view, and releases them on unbind. The constructor looks up each required view, assigns it to
 * the activity's field, and attaches a debouncing listener that forwards clicks to the activity's
 * single onViewClicked method. The three clickable views are kept in fields so unbind can detach
 * their listeners. unbind clears the target first, then nulls every activity field and each held
 * view, so it can succeed only once per binding.
 */
package com.rentato.qianbaobusiness.ui.support.businessanalysis;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.ui.widget.RouteeFormView;

public class BusinessAnalysisActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets it to null, which is how a second unbind call
   * is detected.
   */
  private BusinessAnalysisActivity target;

  /**
   * Clickable views held only so unbind can remove their listeners and drop the references.
   */
  private View view2131231223;

  private View view2131231324;

  private View view2131231700;

  @UiThread
  public BusinessAnalysisActivity_ViewBinding(BusinessAnalysisActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's window, and the content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessAnalysisActivity_ViewBinding(final BusinessAnalysisActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception quoting the given description if the id is missing or the
    // view has the wrong type. A layout change that removes or retypes one of these views
    // therefore fails here rather than later with a null field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.mTvShopCount = Utils.findRequiredViewAsType(source, R.id.tv_shop_count, "field 'mTvShopCount'", TextView.class);
    target.mTvSelectStore = Utils.findRequiredViewAsType(source, R.id.tv_select_store, "field 'mTvSelectStore'", TextView.class);
    // The shop selector is both a field and a click target. It is first found as a plain View,
    // then cast to LinearLayout for the field, and that same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.ll_shop_selector, "field 'mLlShopSelector' and method 'onViewClicked'");
    target.mLlShopSelector = Utils.castView(view, R.id.ll_shop_selector, "field 'mLlShopSelector'", LinearLayout.class);
    view2131231324 = view;
    // All clicks go to one method, which must tell the sources apart by view id. The debouncing
    // base class suppresses rapid repeated clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBusinessDate = Utils.findRequiredViewAsType(source, R.id.tv_business_date, "field 'mTvBusinessDate'", TextView.class);
    target.mTvTotalCash = Utils.findRequiredViewAsType(source, R.id.tv_total_cash, "field 'mTvTotalCash'", TextView.class);
    target.mTvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTvTotalCount'", TextView.class);
    target.mTvYesterdayCash = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_cash, "field 'mTvYesterdayCash'", TextView.class);
    target.mTvYesterdayCount = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_count, "field 'mTvYesterdayCount'", TextView.class);
    target.mTvCashierTodayCash = Utils.findRequiredViewAsType(source, R.id.tv_cashier_today_cash, "field 'mTvCashierTodayCash'", TextView.class);
    target.mTvCashierTotalSize = Utils.findRequiredViewAsType(source, R.id.cashier_total_size, "field 'mTvCashierTotalSize'", TextView.class);
    target.mTvCashierTodayCashCompareYesterday = Utils.findRequiredViewAsType(source, R.id.tv_cashier_today_cash_compare_yesterday, "field 'mTvCashierTodayCashCompareYesterday'", TextView.class);
    target.mTvCashierTodayCount = Utils.findRequiredViewAsType(source, R.id.tv_cashier_today_count, "field 'mTvCashierTodayCount'", TextView.class);
    target.mTvCashierTodaySize = Utils.findRequiredViewAsType(source, R.id.cashier_today_size, "field 'mTvCashierTodaySize'", TextView.class);
    target.mTvCashierTodayCountCompareYesterday = Utils.findRequiredViewAsType(source, R.id.tv_cashier_today_count_compare_yesterday, "field 'mTvCashierTodayCountCompareYesterday'", TextView.class);
    target.mTvCashierTodayPrice = Utils.findRequiredViewAsType(source, R.id.tv_cashier_today_price, "field 'mTvCashierTodayPrice'", TextView.class);
    target.mTvCashierPerpriceSize = Utils.findRequiredViewAsType(source, R.id.cashier_perprice_size, "field 'mTvCashierPerpriceSize'", TextView.class);
    target.mTvCashierTodayPriceCompareYesterday = Utils.findRequiredViewAsType(source, R.id.tv_cashier_today_price_compare_yesterday, "field 'mTvCashierTodayPriceCompareYesterday'", TextView.class);
    target.mTvAnalysisTime = Utils.findRequiredViewAsType(source, R.id.tv_analysis_time, "field 'mTvAnalysisTime'", TextView.class);
    target.mRfv = Utils.findRequiredViewAsType(source, R.id.rfv, "field 'mRfv'", RouteeFormView.class);
    // The back icon and the cashier "more" text are click-only: no activity field is assigned,
    // only the held view kept for later cleanup.
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onViewClicked'");
    view2131231223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cashier_analysis_more, "method 'onViewClicked'");
    view2131231700 = view;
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
    BusinessAnalysisActivity target = this.target;
    // Reading and clearing target before any other work makes a second unbind fail at once instead
    // of nulling an already released activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvShopName = null;
    target.mTvShopCount = null;
    target.mTvSelectStore = null;
    target.mLlShopSelector = null;
    target.mTvBusinessDate = null;
    target.mTvTotalCash = null;
    target.mTvTotalCount = null;
    target.mTvYesterdayCash = null;
    target.mTvYesterdayCount = null;
    target.mTvCashierTodayCash = null;
    target.mTvCashierTotalSize = null;
    target.mTvCashierTodayCashCompareYesterday = null;
    target.mTvCashierTodayCount = null;
    target.mTvCashierTodaySize = null;
    target.mTvCashierTodayCountCompareYesterday = null;
    target.mTvCashierTodayPrice = null;
    target.mTvCashierPerpriceSize = null;
    target.mTvCashierTodayPriceCompareYesterday = null;
    target.mTvAnalysisTime = null;
    target.mRfv = null;

    // Removing the listeners stops these views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    view2131231324.setOnClickListener(null);
    view2131231324 = null;
    view2131231223.setOnClickListener(null);
    view2131231223 = null;
    view2131231700.setOnClickListener(null);
    view2131231700 = null;
  }
}
