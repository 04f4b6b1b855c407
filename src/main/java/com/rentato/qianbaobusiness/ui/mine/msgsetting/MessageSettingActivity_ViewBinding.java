/*
 * ButterKnife binding for MessageSettingActivity. The constructor finds each bound view in the
 * given root, assigns it to the activity's field and wires the back-toolbar click to
 * onViewClicked; unbind clears all of that. Lookups use the required variants, so a layout that
 * lacks one of these ids, or holds a view of another type there, makes binding throw instead of
 * leaving a field null.
 */
package com.rentato.qianbaobusiness.ui.mine.msgsetting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.rentato.qianbaobusiness.R;

public class MessageSettingActivity_ViewBinding implements Unbinder {
  private MessageSettingActivity target;

  /**
   * Holds the back-toolbar view so unbind can remove its click listener.
   */
  private View view2131231223;

  @UiThread
  public MessageSettingActivity_ViewBinding(MessageSettingActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageSettingActivity_ViewBinding(final MessageSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mSbPushAll = Utils.findRequiredViewAsType(source, R.id.sb_push_all, "field 'mSbPushAll'", SwitchButton.class);
    target.mSbBillPush = Utils.findRequiredViewAsType(source, R.id.sb_bill_push, "field 'mSbBillPush'", SwitchButton.class);
    target.mFlBillPush = Utils.findRequiredViewAsType(source, R.id.fl_bill_push, "field 'mFlBillPush'", FrameLayout.class);
    target.mSbBillVoice = Utils.findRequiredViewAsType(source, R.id.sb_bill_voice, "field 'mSbBillVoice'", SwitchButton.class);
    target.mFlBillVoice = Utils.findRequiredViewAsType(source, R.id.fl_bill_voice, "field 'mFlBillVoice'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onViewClicked'");
    view2131231223 = view;
    // The debouncing listener ignores a click that arrives before the previous click has been
    // handled, so fast repeated taps on back call onViewClicked once.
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
    MessageSettingActivity target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mSbPushAll = null;
    target.mSbBillPush = null;
    target.mFlBillPush = null;
    target.mSbBillVoice = null;
    target.mFlBillVoice = null;

    // Removing the listener stops a later click from reaching an activity whose fields are now
    // null.
    view2131231223.setOnClickListener(null);
    view2131231223 = null;
  }
}
