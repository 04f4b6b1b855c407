/*
 * One row of the transaction list, inflated from item_transaction_info. It carries the same trade
 * values as TransModel.OrderInfo in public String fields, with name, transTime and orderNo
 * standing for customerName, tradeTime and tradeNo.
 */
package com.rentato.mobilecashier.model;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.view.widgets.stickyheaderview.adapter.StickyHeaderViewAdapter;
import com.rentato.mobilecashier.view.widgets.stickyheaderview.adapter.StickyHeaderItem;

public class TransactionInfo extends StickyHeaderItem {

    public String name;
    public String transTime;
    public String amount;
    public String orderNo;
    public String status;
    public String outTradeNo;
    public String fullBankName;
    public String payTool;
    public String payToolName;
    public String cardNoEnd;    //卡号
    public String tradeResponseCode;
    public String tradeResponseDesc;

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.item_transaction_info;
    }
}
