/*
 * Wires the activity's annotated fields to views in its layout and routes clicks on four views to
 * the activity's onClick. The constructor looks each view up under the given root and stores it on
 * the target; clickable views are also kept in the view fields here so unbind can detach their
 * listeners. unbind nulls the target's fields and listeners, and it may run only once.
 */
package com.rentato.qianbaobusiness.ui.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

public class BindQrCodeActivity_ViewBinding implements Unbinder {
  private BindQrCodeActivity target;

  /**
   * These four fields hold the clickable views only so unbind can remove their listeners.
   */
  private View view2131231522;

  private View view2131231278;

  private View view2131231648;

  private View view2131231133;

  @UiThread
  public BindQrCodeActivity_ViewBinding(BindQrCodeActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindQrCodeActivity_ViewBinding(final BindQrCodeActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or a view of the wrong type makes the lookup throw IllegalStateException,
    // naming the field in the message.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.list_qr, "field 'mRv'", RecyclerView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbar_back' and method 'onClick'");
    target.toolbar_back = Utils.castView(view, R.id.toolbar_back, "field 'toolbar_back'", RelativeLayout.class);
    view2131231648 = view;
    // DebouncingOnClickListener ignores a click that comes right after one it has accepted, until
    // its reset runs on the main thread; a quick double tap therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_text, "field 'mTvRightText' and method 'onClick'");
    target.mTvRightText = Utils.castView(view, R.id.right_text, "field 'mTvRightText'", TextView.class);
    view2131231522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'tvShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_shop_name, "field 'mLlShopPick' and method 'onClick'");
    target.mLlShopPick = Utils.castView(view, R.id.lin_shop_name, "field 'mLlShopPick'", LinearLayout.class);
    view2131231278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_bind, "field 'mFlBind' and method 'onClick'");
    target.mFlBind = Utils.castView(view, R.id.fl_bind, "field 'mFlBind'", FrameLayout.class);
    view2131231133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindQrCodeActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.toolbar_title = null;
    target.toolbar_back = null;
    target.mTvRightText = null;
    target.tvShopName = null;
    target.mLlShopPick = null;
    target.mFlBind = null;

    // Clearing the listeners drops their references to the activity held by the views.
    view2131231648.setOnClickListener(null);
    view2131231648 = null;
    view2131231522.setOnClickListener(null);
    view2131231522 = null;
    view2131231278.setOnClickListener(null);
    view2131231278 = null;
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
  }
}
