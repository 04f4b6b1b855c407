/*
 * Connects HistoryBalanceActivity to its layout. The constructor looks up each view by id under a
 * root view and stores it in the matching activity field. It routes clicks on the back button, the
 * toolbar image and both date rows to the activity's OnClick. The four click sources are also kept
 * in fields, so unbind can detach their listeners after clearing the activity's view fields.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

public class HistoryBalanceActivity_ViewBinding implements Unbinder {
  private HistoryBalanceActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on that view.
   */
  private View view2131231648;

  private View view2131231518;

  private View view2131231599;

  private View view2131231104;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs.
   */
  @UiThread
  public HistoryBalanceActivity_ViewBinding(HistoryBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryBalanceActivity_ViewBinding(final HistoryBalanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, and the quoted text names the field and
    // method in the message.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'OnClick'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    view2131231648 = view;
    // DebouncingOnClickListener merges rapid repeated clicks into one, so a double tap does not
    // open two dialogs or popups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_image, "field 'rightImage' and method 'OnClick'");
    target.rightImage = Utils.castView(view, R.id.right_image, "field 'rightImage'", ImageView.class);
    view2131231518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.start_layout, "field 'startLayout' and method 'OnClick'");
    target.startLayout = Utils.castView(view, R.id.start_layout, "field 'startLayout'", LinearLayout.class);
    view2131231599 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.end_layout, "field 'endLayout' and method 'OnClick'");
    target.endLayout = Utils.castView(view, R.id.end_layout, "field 'endLayout'", LinearLayout.class);
    view2131231104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'tvEndTime'", TextView.class);
    // The swipe layout, the list and the popup's layout are bound without click handlers.
    target.mSwrl = Utils.findRequiredViewAsType(source, R.id.swip_history, "field 'mSwrl'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recy_history, "field 'mRv'", RecyclerView.class);
    target.ll_uplayout = Utils.findRequiredViewAsType(source, R.id.ll_uplayout, "field 'll_uplayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryBalanceActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.rightImage = null;
    target.startLayout = null;
    target.tvStartTime = null;
    target.endLayout = null;
    target.tvEndTime = null;
    target.mSwrl = null;
    target.mRv = null;
    target.ll_uplayout = null;

    // The listeners are removed so the views no longer point back to the activity.
    view2131231648.setOnClickListener(null);
    view2131231648 = null;
    view2131231518.setOnClickListener(null);
    view2131231518 = null;
    view2131231599.setOnClickListener(null);
    view2131231599 = null;
    view2131231104.setOnClickListener(null);
    view2131231104 = null;
  }
}
