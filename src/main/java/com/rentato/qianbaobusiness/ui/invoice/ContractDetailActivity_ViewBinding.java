/*
 * Finds ContractDetailActivity's views under a root view and assigns them to its fields, failing
 * at once if a required view is missing or has another type. The button and the toolbar back icon
 * get debouncing click listeners that forward the clicked view to onViewClicked, which switches on
 * its id. Both listener views are kept so unbind can detach them. unbind nulls the fields and the
 * target and can succeed only once.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.rentato.qianbaobusiness.R;

public class ContractDetailActivity_ViewBinding implements Unbinder {
  private ContractDetailActivity target;

  private View view2131231223;

  private View view2131230929;

  @UiThread
  public ContractDetailActivity_ViewBinding(ContractDetailActivity target) {
    // Binds against the whole window, so the layout must already be set or the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContractDetailActivity_ViewBinding(final ContractDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIvLoading'", ImageView.class);
    target.mLlLoading = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'mLlLoading'", LinearLayout.class);
    target.mPv = Utils.findRequiredViewAsType(source, R.id.pv, "field 'mPv'", SubsamplingScaleImageView.class);
    // The button is looked up once as a plain view, so the same reference serves as the mBt field
    // and as the owner of the listener.
    view = Utils.findRequiredView(source, R.id.bt, "field 'mBt' and method 'onViewClicked'");
    target.mBt = Utils.castView(view, R.id.bt, "field 'mBt'", Button.class);
    view2131230929 = view;
    // The debouncing listener ignores repeated clicks in quick succession, so one double tap does
    // not start two actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    ContractDetailActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvLoading = null;
    target.mLlLoading = null;
    target.mPv = null;
    target.mBt = null;

    // Removing the listeners drops their references to the activity.
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
    view2131231223.setOnClickListener(null);
    view2131231223 = null;
  }
}
