/*
 * Butter Knife binding for IntroducedServiceActivity. The constructor finds the back layout, title
 * and connect text in the view tree, assigns them to the activity, and sends back and connect
 * clicks to OnClick. The two clickable views are kept so unbind can remove their listeners and
 * null the fields, and a second unbind throws.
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

public class IntroducedServiceActivity_ViewBinding implements Unbinder {
  private IntroducedServiceActivity target;

  private View toolbarBackClickView;

  private View tvConnectClickView;

  @UiThread
  public IntroducedServiceActivity_ViewBinding(IntroducedServiceActivity target) {
    // The decor view is the lookup root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroducedServiceActivity_ViewBinding(final IntroducedServiceActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if the id is absent, and the description names the field and the method in
    // the message.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'OnClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", RelativeLayout.class);
    toolbarBackClickView = view;
    // Clicks that arrive before the debouncing listener re-enables itself on the main thread are
    // dropped, so OnClick runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_connect, "field 'tvConnect' and method 'OnClick'");
    target.tvConnect = Utils.castView(view, R.id.tv_connect, "field 'tvConnect'", TextView.class);
    tvConnectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroducedServiceActivity target = this.target;
    // Nulling target before clearing fields is what makes a repeat call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar_back = null;
    target.toolbar_title = null;
    target.tvConnect = null;

    toolbarBackClickView.setOnClickListener(null);
    toolbarBackClickView = null;
    tvConnectClickView.setOnClickListener(null);
    tvConnectClickView = null;
  }
}
