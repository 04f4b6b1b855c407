/*
 * Binds the views of WechatProgramActivty to its fields and wires four clickable views to its
 * onViewClicked method, then undoes all of it on unbind. The constructor looks up each id under a
 * source view, and Utils throws if a required view is missing or has the wrong type. It keeps the
 * clickable views so their listeners can be removed later. unbind clears every field and listener
 * and can succeed only once per binding.
 */
package com.rentato.qianbaobusiness.ui.support.wechatprogram;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

public class WechatProgramActivty_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private WechatProgramActivty target;

  /**
   * Kept only so unbind can detach this view's click listener.
   */
  private View mBtnOpenWxappIdView;

  private View mLlShopSelectorIdView;

  private View mBtnSaveImageIdView;

  private View mIvBackToolbarView;

  @UiThread
  public WechatProgramActivty_ViewBinding(WechatProgramActivty target) {
    // Uses the window's decor view as the lookup root, so ids anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WechatProgramActivty_ViewBinding(final WechatProgramActivty target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error message when the view is missing or has the wrong
    // class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvImageId = Utils.findRequiredViewAsType(source, R.id.iv_image_id, "field 'mIvImageId'", ImageView.class);
    // Views with a click handler are first found untyped, so the same reference can be cast into
    // the field, stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_open_wxapp_id, "field 'mBtnOpenWxappId' and method 'onViewClicked'");
    target.mBtnOpenWxappId = Utils.castView(view, R.id.btn_open_wxapp_id, "field 'mBtnOpenWxappId'", Button.class);
    mBtnOpenWxappIdView = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRlWxappNotOpenId = Utils.findRequiredViewAsType(source, R.id.rl_wxapp_not_open_id, "field 'mRlWxappNotOpenId'", RelativeLayout.class);
    target.mTvShopNameId = Utils.findRequiredViewAsType(source, R.id.tv_shop_name_id, "field 'mTvShopNameId'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_selector_id, "field 'mLlShopSelectorId' and method 'onViewClicked'");
    target.mLlShopSelectorId = Utils.castView(view, R.id.ll_shop_selector_id, "field 'mLlShopSelectorId'", LinearLayout.class);
    mLlShopSelectorIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvOpenwxNameId = Utils.findRequiredViewAsType(source, R.id.tv_openwx_name_id, "field 'mTvOpenwxNameId'", TextView.class);
    target.mIvOpenwxImageId = Utils.findRequiredViewAsType(source, R.id.iv_openwx_image_id, "field 'mIvOpenwxImageId'", ImageView.class);
    target.mLlOpenwxSavaId = Utils.findRequiredViewAsType(source, R.id.ll_openwx_sava_id, "field 'mLlOpenwxSavaId'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save_image_id, "field 'mBtnSaveImageId' and method 'onViewClicked'");
    target.mBtnSaveImageId = Utils.castView(view, R.id.btn_save_image_id, "field 'mBtnSaveImageId'", Button.class);
    mBtnSaveImageIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRlWxappOpenId = Utils.findRequiredViewAsType(source, R.id.rl_wxapp_open_id, "field 'mRlWxappOpenId'", RelativeLayout.class);
    // The back arrow has no field in the activity, only a click handler, so it is kept only in
    // mIvBackToolbarView.
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onViewClicked'");
    mIvBackToolbarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatProgramActivty target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so the activity no longer holds the views.
    target.mTvTitle = null;
    target.mIvImageId = null;
    target.mBtnOpenWxappId = null;
    target.mRlWxappNotOpenId = null;
    target.mTvShopNameId = null;
    target.mLlShopSelectorId = null;
    target.mTvOpenwxNameId = null;
    target.mIvOpenwxImageId = null;
    target.mLlOpenwxSavaId = null;
    target.mBtnSaveImageId = null;
    target.mRlWxappOpenId = null;

    // Listeners are removed so the views no longer refer back to the activity.
    mBtnOpenWxappIdView.setOnClickListener(null);
    mBtnOpenWxappIdView = null;
    mLlShopSelectorIdView.setOnClickListener(null);
    mLlShopSelectorIdView = null;
    mBtnSaveImageIdView.setOnClickListener(null);
    mBtnSaveImageIdView = null;
    mIvBackToolbarView.setOnClickListener(null);
    mIvBackToolbarView = null;
  }
}
