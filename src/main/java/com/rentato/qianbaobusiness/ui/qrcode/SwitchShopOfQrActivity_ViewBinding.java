/*
 * Binds the title and list views of SwitchShopOfQrActivity and sends the back icon's clicks to
 * onViewClicked. unbind nulls the bound fields and removes the listener. The back icon has no
 * field in the activity, so this object keeps the only reference to it, which unbind needs to
 * clear its listener. Calling unbind a second time throws.
 */
package com.rentato.qianbaobusiness.ui.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

public class SwitchShopOfQrActivity_ViewBinding implements Unbinder {
  private SwitchShopOfQrActivity target;

  private View ivBackToolbarView;

  @UiThread
  public SwitchShopOfQrActivity_ViewBinding(SwitchShopOfQrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchShopOfQrActivity_ViewBinding(final SwitchShopOfQrActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    // Required lookup: a layout without iv_back_toolbar fails here with a message naming
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onViewClicked'");
    ivBackToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchShopOfQrActivity target = this.target;
    // target is non-null only while bound, so a repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRv = null;

    ivBackToolbarView.setOnClickListener(null);
    ivBackToolbarView = null;
  }
}
