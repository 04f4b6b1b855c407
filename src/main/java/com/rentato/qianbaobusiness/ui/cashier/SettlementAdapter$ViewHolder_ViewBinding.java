/*
 * Binds a SettlementAdapter.ViewHolder's six TextView fields to the views with matching IDs inside
 * a row view, and clears them again on unbind. The constructor looks up each ID under the source
 * view. unbind is meant to run once: it drops the held target and nulls every field so the holder
 * no longer references the row's views.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

public class SettlementAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettlementAdapter.ViewHolder target;

  @UiThread
  public SettlementAdapter$ViewHolder_ViewBinding(SettlementAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the ID is absent or its view is
    // not a TextView, so a layout missing any of these IDs fails here at construction.
    target.itemBalbanceMerchantName = Utils.findRequiredViewAsType(source, R.id.item_balbance_merchant_name, "field 'itemBalbanceMerchantName'", TextView.class);
    target.tvSettlementDate = Utils.findRequiredViewAsType(source, R.id.tv_settlement_date, "field 'tvSettlementDate'", TextView.class);
    target.tvSettlementMoney = Utils.findRequiredViewAsType(source, R.id.tv_settlement_money, "field 'tvSettlementMoney'", TextView.class);
    target.tvAlivxMoney = Utils.findRequiredViewAsType(source, R.id.tv_alivx_money, "field 'tvAlivxMoney'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvCardMoney = Utils.findRequiredViewAsType(source, R.id.tv_card_money, "field 'tvCardMoney'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementAdapter.ViewHolder target = this.target;
    // A second unbind call finds the target already null and throws, which makes unbinding
    // one-shot.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemBalbanceMerchantName = null;
    target.tvSettlementDate = null;
    target.tvSettlementMoney = null;
    target.tvAlivxMoney = null;
    target.tvPayMoney = null;
    target.tvCardMoney = null;
  }
}
