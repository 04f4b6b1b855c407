/*
 * Binds AboutActivity's title, version and debug-image fields and routes toolbar back clicks to
 * onViewClicked(). unbind() clears all of these once, and a second call throws.
 */
package com.rentato.qianbaobusiness.ui.mine.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View backToolbarClick;

  /**
   * With no root given, the window's decor view is used, so ids are searched across the whole
   * activity window.
   */
  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvVersionNumber = Utils.findRequiredViewAsType(source, R.id.tv_version_number, "field 'mTvVersionNumber'", TextView.class);
    target.iv_debuginfo_id = Utils.findRequiredViewAsType(source, R.id.iv_debuginfo_id, "field 'iv_debuginfo_id'", ImageView.class);
    // The back button needs no field, so it is kept only in backToolbarClick for unbind() to
    // detach; a missing id throws here.
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onViewClicked'");
    backToolbarClick = view;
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
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvVersionNumber = null;
    target.iv_debuginfo_id = null;

    backToolbarClick.setOnClickListener(null);
    backToolbarClick = null;
  }
}
