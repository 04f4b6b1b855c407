/*
 * Binds the cashier list activity's view fields to views found by id in a source view, and clears
 * them again on unbind. The one-argument constructor uses the activity window's decor view as the
 * source. The two-argument constructor looks up each id and stores the view in the matching field
 * on target. unbind may run only once: it drops the target reference before clearing the fields
 * and throws on a second call.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

/**
 * The activity whose fields are filled; unbind sets it to null, which marks this binding as
 * cleared.
 */
public class CashierListActivity_ViewBinding implements Unbinder {
  private CashierListActivity target;

  @UiThread
  public CashierListActivity_ViewBinding(CashierListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashierListActivity_ViewBinding(CashierListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view is not of the given
    // class, and its description string names the field in the error; every field here uses a
    // required lookup, so none is optional.
    target.toolbarBack = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    target.cashierDate = Utils.findRequiredViewAsType(source, R.id.cashier_date, "field 'cashierDate'", TextView.class);
    // titleLine is declared as a plain View, so no type check is needed and findRequiredView is
    // used instead.
    target.titleLine = Utils.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    target.cashierBefore = Utils.findRequiredViewAsType(source, R.id.cashier_before, "field 'cashierBefore'", TextView.class);
    target.cashierAfter = Utils.findRequiredViewAsType(source, R.id.cashier_after, "field 'cashierAfter'", TextView.class);
    target.rootview = Utils.findRequiredViewAsType(source, R.id.rootview, "field 'rootview'", LinearLayout.class);
    target.cashierTotal = Utils.findRequiredViewAsType(source, R.id.cashier_total, "field 'cashierTotal'", TextView.class);
    target.cashierCount = Utils.findRequiredViewAsType(source, R.id.cashier_count, "field 'cashierCount'", TextView.class);
    target.mrv = Utils.findRequiredViewAsType(source, R.id.mrv, "field 'mrv'", RecyclerView.class);
    target.ptrLy = Utils.findRequiredViewAsType(source, R.id.ptr_ly, "field 'ptrLy'", SwipeRefreshLayout.class);
    target.homeCashierFr = Utils.findRequiredViewAsType(source, R.id.home_cashier_fr, "field 'homeCashierFr'", FrameLayout.class);
    target.orderStatusAll = Utils.findRequiredViewAsType(source, R.id.order_status_all, "field 'orderStatusAll'", RadioButton.class);
    target.orderStatusSuccess = Utils.findRequiredViewAsType(source, R.id.order_status_success, "field 'orderStatusSuccess'", RadioButton.class);
    target.orderStatusOther = Utils.findRequiredViewAsType(source, R.id.order_status_other, "field 'orderStatusOther'", RadioButton.class);
    target.orderTypeAll = Utils.findRequiredViewAsType(source, R.id.order_type_all, "field 'orderTypeAll'", RadioButton.class);
    target.orderTypeQianbao = Utils.findRequiredViewAsType(source, R.id.order_type_qianbao, "field 'orderTypeQianbao'", RadioButton.class);
    target.orderTypeWeixin = Utils.findRequiredViewAsType(source, R.id.order_type_weixin, "field 'orderTypeWeixin'", RadioButton.class);
    target.orderTypeZhifubao = Utils.findRequiredViewAsType(source, R.id.order_type_zhifubao, "field 'orderTypeZhifubao'", RadioButton.class);
    target.orderTypeCard = Utils.findRequiredViewAsType(source, R.id.order_type_card, "field 'orderTypeCard'", RadioButton.class);
    target.selectorCancle = Utils.findRequiredViewAsType(source, R.id.selector_cancle, "field 'selectorCancle'", TextView.class);
    target.selectorOk = Utils.findRequiredViewAsType(source, R.id.selector_ok, "field 'selectorOk'", TextView.class);
    target.relShaixuan = Utils.findRequiredViewAsType(source, R.id.rel_shaixuan, "field 'relShaixuan'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CashierListActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field releases the activity's view references; after this, the view fields
    // stay null until a new binding fills them.
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.rightText = null;
    target.cashierDate = null;
    target.titleLine = null;
    target.cashierBefore = null;
    target.cashierAfter = null;
    target.rootview = null;
    target.cashierTotal = null;
    target.cashierCount = null;
    target.mrv = null;
    target.ptrLy = null;
    target.homeCashierFr = null;
    target.orderStatusAll = null;
    target.orderStatusSuccess = null;
    target.orderStatusOther = null;
    target.orderTypeAll = null;
    target.orderTypeQianbao = null;
    target.orderTypeWeixin = null;
    target.orderTypeZhifubao = null;
    target.orderTypeCard = null;
    target.selectorCancle = null;
    target.selectorOk = null;
    target.relShaixuan = null;
  }
}
