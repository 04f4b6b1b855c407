/*
 * Binds HomeActivity's annotated fields to the views in its layout and sends clicks on the four
 * tab buttons to onViewClicked. The bound views are kept in fields so unbind can clear the
 * activity fields and remove every listener. The views are found in the window's decor view or in
 * a view passed in.
 */
package com.rentato.qianbaobusiness.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * These four fields hold the click targets so unbind can detach their listeners. rb_support and
   * rb_mine are held only here and have no field on the activity.
   */
  private View view2131231467;

  private View view2131231468;

  private View view2131231470;

  private View view2131231469;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Binds against the activity window's decor view, which contains the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception naming the field if the id is not in the layout,
    // so a missing view fails at bind time.
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.rb_cashier, "field 'mRbCashier' and method 'onViewClicked'");
    target.mRbCashier = Utils.castView(view, R.id.rb_cashier, "field 'mRbCashier'", RadioButton.class);
    view2131231467 = view;
    // The debouncing listener filters out rapid repeat clicks before onViewClicked runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_loan, "field 'mRbLoan' and method 'onViewClicked'");
    target.mRbLoan = Utils.castView(view, R.id.rb_loan, "field 'mRbLoan'", RadioButton.class);
    view2131231468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRg = Utils.findRequiredViewAsType(source, R.id.rg, "field 'mRg'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_support, "method 'onViewClicked'");
    view2131231470 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_mine, "method 'onViewClicked'");
    view2131231469 = view;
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
    HomeActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContent = null;
    target.mRbCashier = null;
    target.mRbLoan = null;
    target.mRg = null;

    // Listeners are removed so the views stop referring to the activity after unbinding.
    view2131231467.setOnClickListener(null);
    view2131231467 = null;
    view2131231468.setOnClickListener(null);
    view2131231468 = null;
    view2131231470.setOnClickListener(null);
    view2131231470 = null;
    view2131231469.setOnClickListener(null);
    view2131231469 = null;
  }
}
