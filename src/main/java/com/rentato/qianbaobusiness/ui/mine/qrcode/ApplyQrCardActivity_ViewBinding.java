/*
 * Wires ApplyQrCardActivity's layout views to its annotated fields and sends clicks on the back
 * button, both tabs, the save button, the region label and the submit button to target.OnClick.
 * The constructor looks each view up by id and fails on any missing or wrongly typed one; unbind
 * later drops every field and listener so the views stop referring to the activity.
 */
package com.rentato.qianbaobusiness.ui.mine.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

public class ApplyQrCardActivity_ViewBinding implements Unbinder {
  private ApplyQrCardActivity target;

  /**
   * Kept only so unbind can remove the click listeners after the target's fields have been nulled.
   */
  private View toolbarBackView;
  private View tvPrintByselfView;
  private View tvByOfficialView;
  private View btSavaQrCodeView;
  private View mTvAddPcdView;
  private View btAgreeSubmitView;

  /**
   * Uses the window's decor view as the search root, so the content view must already be set.
   */
  @UiThread
  public ApplyQrCardActivity_ViewBinding(ApplyQrCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView throws if the id is absent, naming the field and method from the
   * description string; DebouncingOnClickListener ignores further clicks until a posted re-enable
   * runs, so a quick double tap reaches OnClick once.
   */
  @UiThread
  public ApplyQrCardActivity_ViewBinding(final ApplyQrCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'OnClick'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    toolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one step.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_print_byself, "field 'tvPrintByself' and method 'OnClick'");
    target.tvPrintByself = Utils.castView(view, R.id.tv_print_byself, "field 'tvPrintByself'", TextView.class);
    tvPrintByselfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_by_official, "field 'tvByOfficial' and method 'OnClick'");
    target.tvByOfficial = Utils.castView(view, R.id.tv_by_official, "field 'tvByOfficial'", TextView.class);
    tvByOfficialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.viewflipperQr = Utils.findRequiredViewAsType(source, R.id.viewflipper_qr, "field 'viewflipperQr'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.bt_sava_qr_code, "field 'btSavaQrCode' and method 'OnClick'");
    target.btSavaQrCode = Utils.castView(view, R.id.bt_sava_qr_code, "field 'btSavaQrCode'", Button.class);
    btSavaQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.tvFreeCount = Utils.findRequiredViewAsType(source, R.id.tv_free_count, "field 'tvFreeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_addr, "field 'mTvAddPcd' and method 'OnClick'");
    target.mTvAddPcd = Utils.castView(view, R.id.tv_select_addr, "field 'mTvAddPcd'", TextView.class);
    mTvAddPcdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhoneNum = Utils.findRequiredViewAsType(source, R.id.ed_phoneNum, "field 'mEtPhoneNum'", EditText.class);
    target.mEtAddDetail = Utils.findRequiredViewAsType(source, R.id.ed_addr_detail, "field 'mEtAddDetail'", EditText.class);
    target.tvQrCardCount = Utils.findRequiredViewAsType(source, R.id.tv_qr_card_count, "field 'tvQrCardCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_agree_submit, "field 'btAgreeSubmit' and method 'OnClick'");
    target.btAgreeSubmit = Utils.castView(view, R.id.bt_agree_submit, "field 'btAgreeSubmit'", Button.class);
    btAgreeSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null; the target is cleared first, then its
   * fields, then each listener and stored view.
   */
  @Override
  @CallSuper
  public void unbind() {
    ApplyQrCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.tvPrintByself = null;
    target.tvByOfficial = null;
    target.viewflipperQr = null;
    target.btSavaQrCode = null;
    target.tvFreeCount = null;
    target.mTvAddPcd = null;
    target.mEtName = null;
    target.mEtPhoneNum = null;
    target.mEtAddDetail = null;
    target.tvQrCardCount = null;
    target.btAgreeSubmit = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    tvPrintByselfView.setOnClickListener(null);
    tvPrintByselfView = null;
    tvByOfficialView.setOnClickListener(null);
    tvByOfficialView = null;
    btSavaQrCodeView.setOnClickListener(null);
    btSavaQrCodeView = null;
    mTvAddPcdView.setOnClickListener(null);
    mTvAddPcdView = null;
    btAgreeSubmitView.setOnClickListener(null);
    btAgreeSubmitView = null;
  }
}
