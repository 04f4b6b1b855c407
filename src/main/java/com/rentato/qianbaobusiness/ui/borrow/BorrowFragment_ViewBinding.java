/*
 * ButterKnife binding that looks up ten views in the given source view when it is constructed and
 * assigns them to BorrowFragment's fields. It keeps the fragment as its target until unbind clears
 * both the fields and that reference.
 */
package com.rentato.qianbaobusiness.ui.borrow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;
import com.tencent.smtt.sdk.WebView;

public class BorrowFragment_ViewBinding implements Unbinder {
  private BorrowFragment target;

  @UiThread
  public BorrowFragment_ViewBinding(BorrowFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is of another class; the
    // quoted field name goes into that error message.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_edit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'tv_edit'", TextView.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", TextView.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", RelativeLayout.class);
    target.iv_bg_head = Utils.findRequiredViewAsType(source, R.id.iv_bg_head, "field 'iv_bg_head'", ImageView.class);
    target.iv_bg_location = Utils.findRequiredViewAsType(source, R.id.iv_bg_location, "field 'iv_bg_location'", ImageView.class);
    target.tv_notify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tv_notify'", TextView.class);
    target.open_tips = Utils.findRequiredViewAsType(source, R.id.open_tips, "field 'open_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BorrowFragment target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes the null check above catch any later call.
    this.target = null;

    // Nulling every field removes the fragment's references to the bound views while the fragment
    // instance lives on.
    target.iv_back = null;
    target.tv_title = null;
    target.tv_edit = null;
    target.webview = null;
    target.progress = null;
    target.empty_layout = null;
    target.iv_bg_head = null;
    target.iv_bg_location = null;
    target.tv_notify = null;
    target.open_tips = null;
  }
}
