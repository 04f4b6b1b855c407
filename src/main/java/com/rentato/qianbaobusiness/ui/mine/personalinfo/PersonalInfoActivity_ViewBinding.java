/*
 * ButterKnife binding for PersonalInfoActivity. The constructor finds seven TextViews in the given
 * root and assigns them to the activity's fields, then sends clicks on the email row, the back
 * toolbar and the quit button to the single onViewClicked, which tells them apart by view id. The
 * required lookups throw if the layout lacks an id or has the wrong view type there. unbind clears
 * the fields and the three listeners, and fails if it is called twice.
 */
package com.rentato.qianbaobusiness.ui.mine.personalinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  /**
   * Each of these three fields holds one clickable view so unbind can remove its listener.
   */
  private View view2131231223;

  private View view2131231730;

  private View view2131231818;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'mTvRole'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'mTvMobile'", TextView.class);
    // tv_email is both a field and a click target, so it is found once, cast to TextView for the
    // field and kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_email, "field 'mTvEmail' and method 'onViewClicked'");
    target.mTvEmail = Utils.castView(view, R.id.tv_email, "field 'mTvEmail'", TextView.class);
    view2131231730 = view;
    // Each listener passes on the clicked view, because onViewClicked branches on its id.
    // Debouncing ignores a click that arrives before the previous one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCertificateType = Utils.findRequiredViewAsType(source, R.id.tv_certificate_type, "field 'mTvCertificateType'", TextView.class);
    target.mTvCertificateNo = Utils.findRequiredViewAsType(source, R.id.tv_certificate_no, "field 'mTvCertificateNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onViewClicked'");
    view2131231223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quit, "method 'onViewClicked'");
    view2131231818 = view;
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
    PersonalInfoActivity target = this.target;
    // Clearing target first makes a repeat unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvName = null;
    target.mTvRole = null;
    target.mTvMobile = null;
    target.mTvEmail = null;
    target.mTvCertificateType = null;
    target.mTvCertificateNo = null;

    // The listeners are removed so later clicks cannot reach an activity whose fields are now
    // null.
    view2131231730.setOnClickListener(null);
    view2131231730 = null;
    view2131231223.setOnClickListener(null);
    view2131231223 = null;
    view2131231818.setOnClickListener(null);
    view2131231818 = null;
  }
}
