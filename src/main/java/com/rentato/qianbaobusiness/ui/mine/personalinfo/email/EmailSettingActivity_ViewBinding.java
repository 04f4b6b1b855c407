/*
 * Connects EmailSettingActivity's annotated fields and click handler to its layout. The
 * constructor finds the title, save-action and email views in the given root and fails if any is
 * missing. It routes clicks on the save action and the back button to onViewClicked and keeps
 * those two views so their listeners can be removed later. Build it on the UI thread after the
 * layout is set; unbind may run only once.
 */
package com.rentato.qianbaobusiness.ui.mine.personalinfo.email;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.ui.widget.EditTextWithDel;

public class EmailSettingActivity_ViewBinding implements Unbinder {
  private EmailSettingActivity target;

  private View view2131231825;

  private View view2131231223;

  @UiThread
  public EmailSettingActivity_ViewBinding(EmailSettingActivity target) {
    // Uses the window's decor view as the root so the lookups search the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmailSettingActivity_ViewBinding(final EmailSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Taken as a plain View first because the same view becomes the typed field and also gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_right_click, "field 'mTvRightClick' and method 'onViewClicked'");
    target.mTvRightClick = Utils.castView(view, R.id.tv_right_click, "field 'mTvRightClick'", TextView.class);
    view2131231825 = view;
    // The debouncing listener ignores a click that comes right after another one, so a quick
    // double tap on save does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditTextWithDel.class);
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onViewClicked'");
    view2131231223 = view;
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
    EmailSettingActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRightClick = null;
    target.mEtEmail = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it alive.
    view2131231825.setOnClickListener(null);
    view2131231825 = null;
    view2131231223.setOnClickListener(null);
    view2131231223 = null;
  }
}
