package com.rentato.qianbaobusiness.ui.help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.ui.widget.RouteeGridLayout;

/**
 * Binds FeedBackActivity's fifteen views and routes its three clickable views to onViewClicked.
 */
public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View view2131231223;

  private View view2131231825;

  private View view2131231231;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "field 'mIvBackToolbar' and method 'onViewClicked'");
    target.mIvBackToolbar = Utils.castView(view, R.id.iv_back_toolbar, "field 'mIvBackToolbar'", ImageView.class);
    view2131231223 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right_click, "field 'mTvRightClick' and method 'onViewClicked'");
    target.mTvRightClick = Utils.castView(view, R.id.tv_right_click, "field 'mTvRightClick'", TextView.class);
    view2131231825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvHeadTitle = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'mTvHeadTitle'", TextView.class);
    target.mRglTag = Utils.findRequiredViewAsType(source, R.id.rgl_tag, "field 'mRglTag'", RouteeGridLayout.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mEtFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'mEtFeedbackContent'", EditText.class);
    target.mTvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_feedback_image, "field 'mIvFeedbackImage' and method 'onViewClicked'");
    target.mIvFeedbackImage = Utils.castView(view, R.id.iv_feedback_image, "field 'mIvFeedbackImage'", ImageView.class);
    view2131231231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvNotifyImg = Utils.findRequiredViewAsType(source, R.id.tv_notify_img, "field 'mTvNotifyImg'", TextView.class);
    target.mTvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'mTvNotify'", TextView.class);
    target.mLlCommit = Utils.findRequiredViewAsType(source, R.id.ll_commit, "field 'mLlCommit'", LinearLayout.class);
    target.mLlCommitSuccess = Utils.findRequiredViewAsType(source, R.id.ll_commit_success, "field 'mLlCommitSuccess'", LinearLayout.class);
    target.mTvDoneInfo = Utils.findRequiredViewAsType(source, R.id.tv_done_info, "field 'mTvDoneInfo'", TextView.class);
    target.mSvFeedback = Utils.findRequiredViewAsType(source, R.id.sv_feedback, "field 'mSvFeedback'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBackToolbar = null;
    target.mTvTitle = null;
    target.mTvRightClick = null;
    target.mTvHeadTitle = null;
    target.mRglTag = null;
    target.mTextView = null;
    target.mEtFeedbackContent = null;
    target.mTvCount = null;
    target.mIvFeedbackImage = null;
    target.mTvNotifyImg = null;
    target.mTvNotify = null;
    target.mLlCommit = null;
    target.mLlCommitSuccess = null;
    target.mTvDoneInfo = null;
    target.mSvFeedback = null;

    view2131231223.setOnClickListener(null);
    view2131231223 = null;
    view2131231825.setOnClickListener(null);
    view2131231825 = null;
    view2131231231.setOnClickListener(null);
    view2131231231 = null;
  }
}
