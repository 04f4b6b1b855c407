/*
 * ButterKnife binding for the activity. It fills the title, empty-state, list and refresh fields
 * and wires the back button to onViewClicked. When no source view is given, it searches from the
 * window's decor view. unbind clears the fields and the click listener and may run only once.
 */
package com.rentato.qianbaobusiness.ui.support.customermanager;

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

public class CustomerManagerActivity_ViewBinding implements Unbinder {
  private CustomerManagerActivity target;

  private View view2131231223;

  @UiThread
  public CustomerManagerActivity_ViewBinding(CustomerManagerActivity target) {
    // The lookup starts at the decor view, so the content view must already be set. Each required
    // lookup throws if its id is missing or has another view type.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerManagerActivity_ViewBinding(final CustomerManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onViewClicked'");
    // The back button view is kept so that unbind can detach its listener.
    view2131231223 = view;
    // A debouncing listener ignores rapid repeat clicks, so one burst of taps runs finish only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerManagerActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLlEmpty = null;
    target.mRv = null;
    target.mSrl = null;

    view2131231223.setOnClickListener(null);
    view2131231223 = null;
  }
}
