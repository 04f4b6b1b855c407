/*
 * Butter Knife binding for DepositToH5Activity. The constructor finds the title, skip text, pay
 * button and back layout in the given view tree, stores them in the activity's fields, and routes
 * clicks on the skip text and pay button to OnClick. Unbind uses the two stored clickable views to
 * detach their listeners and to null the fields, and it may run only once.
 */
package com.rentato.qianbaobusiness.ui.deposit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

public class DepositToH5Activity_ViewBinding implements Unbinder {
  private DepositToH5Activity target;

  private View rightTextClickView;

  private View tvToPayClickView;

  @UiThread
  public DepositToH5Activity_ViewBinding(DepositToH5Activity target) {
    // Passing the window's decor view means every id is looked up in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepositToH5Activity_ViewBinding(final DepositToH5Activity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is missing, and the quoted text names the field in the error
    // message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'tvRight' and method 'OnClick'");
    target.tvRight = Utils.castView(view, R.id.right_text, "field 'tvRight'", TextView.class);
    rightTextClickView = view;
    // The debouncing listener ignores a second click that arrives before the main thread
    // re-enables clicks, so a double tap runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'tvToPay' and method 'OnClick'");
    target.tvToPay = Utils.castView(view, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
    tvToPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.toolbar_back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbar_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepositToH5Activity target = this.target;
    // Clearing target first makes a second unbind fail here instead of working on views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.tvToPay = null;
    target.toolbar_back = null;

    rightTextClickView.setOnClickListener(null);
    rightTextClickView = null;
    tvToPayClickView.setOnClickListener(null);
    tvToPayClickView = null;
  }
}
