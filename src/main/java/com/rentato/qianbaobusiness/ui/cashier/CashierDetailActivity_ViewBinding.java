/*
 * Binds the cashier detail screen's views to fields of CashierDetailActivity using Butter Knife,
 * and wires the toolbar back button to the activity's OnClick. The constructor looks up each view
 * by id under the given root and casts it to the field's type. It throws if an id is missing or
 * the view has the wrong type. unbind reverses this once, nulling every bound field and removing
 * the click listener so the activity no longer holds its views.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

public class CashierDetailActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null to mark the binding as cleared, so a second unbind call throws.
   */
  private CashierDetailActivity target;

  /**
   * Held in its own field because unbind nulls target.toolbarBack first and still needs this view
   * afterwards to detach the click listener.
   */
  private View toolbarBackView;

  @UiThread
  public CashierDetailActivity_ViewBinding(CashierDetailActivity target) {
    // Searches the window's decor view, so ids are found anywhere in the activity window; the
    // content view must already be set, or the first lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierDetailActivity_ViewBinding(final CashierDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message when the id is missing, naming
    // both the field and the click method that depend on this view.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'OnClick'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    toolbarBackView = view;
    // A debouncing listener ignores further clicks until a reset posted to the main thread has
    // run, so a fast double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // From here each lookup only assigns a field and attaches no listener, so toolbarBack is the
    // only view that unbind must do more than null.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvSuccessState = Utils.findRequiredViewAsType(source, R.id.tv_success_state, "field 'tvSuccessState'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvStateSub = Utils.findRequiredViewAsType(source, R.id.tv_state_sub, "field 'tvStateSub'", TextView.class);
    target.tvCostAmount = Utils.findRequiredViewAsType(source, R.id.tv_cost_amount, "field 'tvCostAmount'", TextView.class);
    // Each tv value view is bound together with its ll row layout, so the activity can reach both
    // the text and the layout that encloses it for every detail row.
    target.llCostAmount = Utils.findRequiredViewAsType(source, R.id.ll_cost_amount, "field 'llCostAmount'", LinearLayout.class);
    target.tvPreferentiallessAmount = Utils.findRequiredViewAsType(source, R.id.tv_preferentialless_amount, "field 'tvPreferentiallessAmount'", TextView.class);
    target.llPreferentiallessAmount = Utils.findRequiredViewAsType(source, R.id.ll_preferentialless_amount, "field 'llPreferentiallessAmount'", LinearLayout.class);
    target.tvAmountPreferential = Utils.findRequiredViewAsType(source, R.id.tv_amount_preferential, "field 'tvAmountPreferential'", TextView.class);
    target.llAmountPreferential = Utils.findRequiredViewAsType(source, R.id.ll_amount_preferential, "field 'llAmountPreferential'", LinearLayout.class);
    target.tvAmountPay = Utils.findRequiredViewAsType(source, R.id.tv_amount_pay, "field 'tvAmountPay'", TextView.class);
    target.llAmountPay = Utils.findRequiredViewAsType(source, R.id.ll_amount_pay, "field 'llAmountPay'", LinearLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
    target.llPayTime = Utils.findRequiredViewAsType(source, R.id.ll_pay_time, "field 'llPayTime'", LinearLayout.class);
    target.tvMerchantName = Utils.findRequiredViewAsType(source, R.id.tv_merchant_name, "field 'tvMerchantName'", TextView.class);
    target.llMerchantName = Utils.findRequiredViewAsType(source, R.id.ll_merchant_name, "field 'llMerchantName'", LinearLayout.class);
    target.tvCardNo = Utils.findRequiredViewAsType(source, R.id.tv_card_no, "field 'tvCardNo'", TextView.class);
    target.llCardNo = Utils.findRequiredViewAsType(source, R.id.ll_card_no, "field 'llCardNo'", LinearLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.llOrderNo = Utils.findRequiredViewAsType(source, R.id.ll_order_no, "field 'llOrderNo'", LinearLayout.class);
    target.tvPayNo = Utils.findRequiredViewAsType(source, R.id.tv_pay_no, "field 'tvPayNo'", TextView.class);
    target.llPayNo = Utils.findRequiredViewAsType(source, R.id.ll_pay_no, "field 'llPayNo'", LinearLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.llNote = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'llNote'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierDetailActivity target = this.target;
    // The field is copied into a local first, so the null check and all the clearing below use the
    // same value; a repeated unbind stops here instead of failing later on null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references into the view tree; any later use of
    // these fields in the activity will find null.
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.rightText = null;
    target.iv = null;
    target.tvMoney = null;
    target.tvSuccessState = null;
    target.tvState = null;
    target.tvStateSub = null;
    target.tvCostAmount = null;
    target.llCostAmount = null;
    target.tvPreferentiallessAmount = null;
    target.llPreferentiallessAmount = null;
    target.tvAmountPreferential = null;
    target.llAmountPreferential = null;
    target.tvAmountPay = null;
    target.llAmountPay = null;
    target.tvPayType = null;
    target.llPayType = null;
    target.tvPayTime = null;
    target.llPayTime = null;
    target.tvMerchantName = null;
    target.llMerchantName = null;
    target.tvCardNo = null;
    target.llCardNo = null;
    target.tvOrderNo = null;
    target.llOrderNo = null;
    target.tvPayNo = null;
    target.llPayNo = null;
    target.tvNote = null;
    target.llNote = null;

    // Detaching the listener breaks the link from the view back to the activity through the
    // anonymous listener, which still refers to target.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
