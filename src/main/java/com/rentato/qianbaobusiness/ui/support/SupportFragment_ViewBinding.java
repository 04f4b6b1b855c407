/*
 * Wires a SupportFragment's views and click handlers from an inflated root view, and tears them
 * down again. The constructor looks up seven views by id and assigns them to the fragment's
 * fields. It then attaches a debouncing click listener to four more views, and every listener
 * forwards to the fragment's one onViewClicked method. unbind must be called once afterwards to
 * null those fields and detach the listeners.
 */
package com.rentato.qianbaobusiness.ui.support;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

public class SupportFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private SupportFragment target;

  /**
   * The four View fields keep the clickable views so that unbind can remove their listeners later.
   */
  private View view2131231219;

  private View view2131231880;

  private View view2131231525;

  private View view2131231527;

  @UiThread
  public SupportFragment_ViewBinding(final SupportFragment target, View source) {
    this.target = target;

    // Scratch reference reused for each clickable view before that view is stored in its own
    // field.
    View view;
    // findRequiredViewAsType fails if the id is missing from source or the view has a different
    // type, and the quoted field name goes into the message. A layout change therefore breaks
    // binding at once instead of leaving a null field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvBackToolbar = Utils.findRequiredViewAsType(source, R.id.iv_back_toolbar, "field 'mIvBackToolbar'", ImageView.class);
    target.mTvZcdDesc = Utils.findRequiredViewAsType(source, R.id.tv_zcd_desc, "field 'mTvZcdDesc'", TextView.class);
    target.mTvZcdMoney = Utils.findRequiredViewAsType(source, R.id.tv_zcd_money, "field 'mTvZcdMoney'", TextView.class);
    target.mTvZcdAdd = Utils.findRequiredViewAsType(source, R.id.tv_zcd_add, "field 'mTvZcdAdd'", TextView.class);
    target.mRvIncrement = Utils.findRequiredViewAsType(source, R.id.rv_increment, "field 'mRvIncrement'", RecyclerView.class);
    target.mLlZcd = Utils.findRequiredViewAsType(source, R.id.ll_zcd, "field 'mLlZcd'", LinearLayout.class);
    // All four click targets route to the same fragment method, so that method must tell them
    // apart by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    view2131231219 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread runs its
    // queued re-enable step. A quick double tap therefore calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zcd_apply, "method 'onViewClicked'");
    view2131231880 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_business_data, "method 'onViewClicked'");
    view2131231525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_merchant_college, "method 'onViewClicked'");
    view2131231527 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SupportFragment target = this.target;
    // A second call fails here instead of repeating the work, because target is cleared just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops them from holding views after the fragment's view is
    // gone.
    target.mTvTitle = null;
    target.mIvBackToolbar = null;
    target.mTvZcdDesc = null;
    target.mTvZcdMoney = null;
    target.mTvZcdAdd = null;
    target.mRvIncrement = null;
    target.mLlZcd = null;

    // Each anonymous listener holds the fragment, so the listeners are removed before the view
    // references are dropped.
    view2131231219.setOnClickListener(null);
    view2131231219 = null;
    view2131231880.setOnClickListener(null);
    view2131231880 = null;
    view2131231525.setOnClickListener(null);
    view2131231525 = null;
    view2131231527.setOnClickListener(null);
    view2131231527 = null;
  }
}
