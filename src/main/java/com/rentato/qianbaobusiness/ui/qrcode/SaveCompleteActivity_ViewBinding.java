/*
 * Binds SaveCompleteActivity's views by ID, wires the back and complete clicks to its onClick, and
 * undoes all of this in unbind. Each lookup is required: if the layout lacks an ID, Utils throws
 * with the quoted field description. Views that carry listeners are also kept in this object's own
 * fields, so unbind can clear their listeners after the activity's fields are nulled. unbind may
 * run only once, because it clears target and a second call throws.
 */
package com.rentato.qianbaobusiness.ui.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

public class SaveCompleteActivity_ViewBinding implements Unbinder {
  private SaveCompleteActivity target;

  private View toolbarBackView;

  private View rightTextView;

  @UiThread
  public SaveCompleteActivity_ViewBinding(SaveCompleteActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveCompleteActivity_ViewBinding(final SaveCompleteActivity target, View source) {
    this.target = target;

    View view;
    target.iv_qr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", RelativeLayout.class);
    toolbarBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding the click to
    // the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'onClick'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    rightTextView = view;
    // Shares onClick with the back button; the activity tells the two apart by view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SaveCompleteActivity target = this.target;
    // target doubles as the "still bound" flag: it is non-null until the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_qr = null;
    target.toolbar_title = null;
    target.toolbar_back = null;
    target.rightText = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
