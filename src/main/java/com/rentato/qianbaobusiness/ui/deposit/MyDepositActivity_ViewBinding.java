/*
 * Binds the views of a MyDepositActivity's layout into its fields, wires the back button's clicks
 * to its OnClick method, and undoes both in unbind. The one-argument constructor searches the
 * activity's window decor view, while the two-argument one accepts any root view. Each lookup is
 * required, so a missing id or a view of the wrong class fails during construction rather than
 * later. unbind may be called only once, because a second call throws.
 */
package com.rentato.qianbaobusiness.ui.deposit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

public class MyDepositActivity_ViewBinding implements Unbinder {
  private MyDepositActivity target;

  /**
   * Kept apart from the activity's fields so unbind can still detach the click listener after
   * those fields are nulled.
   */
  private View toolbarBackView;

  @UiThread
  public MyDepositActivity_ViewBinding(MyDepositActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDepositActivity_ViewBinding(final MyDepositActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'OnClick'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    toolbarBackView = view;
    // The debouncing listener ignores further clicks until it resets, so a quick double tap on
    // back calls OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.rightImage = Utils.findRequiredViewAsType(source, R.id.right_image, "field 'rightImage'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDepositActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the IllegalStateException above instead
    // of nulling the fields a second time.
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.rightText = null;
    target.rightImage = null;
    target.toolbar = null;
    target.recycleview = null;

    // Removing the listener stops the anonymous listener, which captures target, from keeping the
    // activity reachable through the view.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
