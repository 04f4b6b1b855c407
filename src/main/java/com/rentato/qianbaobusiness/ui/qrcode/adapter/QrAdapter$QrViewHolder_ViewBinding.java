/*
 * Connects a QrAdapter.QrViewHolder to its three row views. The constructor looks up each view by
 * id inside the given row view, casts it to the expected widget type and stores it in the holder,
 * failing if any is missing. Later, unbind clears those fields again. The constructor must run
 * before unbind, and unbind may run only once.
 */
package com.rentato.qianbaobusiness.ui.qrcode.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

public class QrAdapter$QrViewHolder_ViewBinding implements Unbinder {
  private QrAdapter.QrViewHolder target;

  @UiThread
  public QrAdapter$QrViewHolder_ViewBinding(QrAdapter.QrViewHolder target, View source) {
    this.target = target;

    target.qr_icon = Utils.findRequiredViewAsType(source, R.id.qr_icon, "field 'qr_icon'", ImageView.class);
    target.tv_save = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tv_save'", TextView.class);
    target.tv_unbind = Utils.findRequiredViewAsType(source, R.id.tv_unbind, "field 'tv_unbind'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrAdapter.QrViewHolder target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qr_icon = null;
    target.tv_save = null;
    target.tv_unbind = null;
  }
}
