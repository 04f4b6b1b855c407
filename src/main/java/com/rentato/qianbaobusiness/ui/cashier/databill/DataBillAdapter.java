/*
 * Shows one row per DayBillClassificationBean in a RecyclerView: a payment-type label, the
 * transaction count and the settlement total divided by 100, since the value is held in cents. The
 * rows come from the base class's mDatas, which setRefreshAdapter replaces as a whole.
 * onCreateViewHolder always builds a DataBillHolder, and bindView depends on that when it casts.
 */
package com.rentato.qianbaobusiness.ui.cashier.databill;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telterel.utils.FormatUtil;
import com.rentato.qianbaobusiness.R;

import java.util.List;

/**
 * 日账单适配器
 */
public class DataBillAdapter extends BaseRecyclerViewAdapter<DayBillClassificationBean,BaseViewHolder> {
    public DataBillAdapter(Context context, List<DayBillClassificationBean> data) {
        super(context, data);
    }
    /**
     * Stores the caller's list itself, not a copy, and redraws every row. Later edits to that list
     * show up only after another notify.
     */
    public void setRefreshAdapter(List<DayBillClassificationBean> data){
        this.mDatas = data;
        notifyDataSetChanged();
    }
    @Override
    protected void bindView(BaseViewHolder holder, int position, DayBillClassificationBean item) {
        DataBillHolder dataBillHolder = (DataBillHolder) holder;
        dataBillHolder.amountTypeTv.setText(getAccountType(item.getChkAccountType()));
        // A count of 0 leaves the field empty instead of showing a zero count.
        dataBillHolder.amountNumberTv.setText(item.getAccountNum() == 0 ?
                "":item.getAccountNum() + "笔");
        // Turns the total into text and parses it back as a double before dividing. For example,
        // 12345 becomes "12345", then 12345.0, then "123.45", which FormatUtil formats after the ¥
        // sign. Text that is not numeric would make parseDouble throw NumberFormatException.
        String string = ""+item.getSettlementAmtTotal();
        double settlementAmtCents =  Double.parseDouble(string);
        String settlementAmt = ""+settlementAmtCents/100;
        dataBillHolder.amountExpenditureTv.setText("¥"+ FormatUtil.getMoneyFormat(settlementAmt));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.activity_data_bill_item,parent,false);
        return new DataBillHolder(mContext,view,this,getClickListener(),getLongClickListener());
    }
    /**
     * 得到账户类型
     */
    private String getAccountType(int type){
        // Types 1 to 4 get their own label. Any other value, including 0, falls to the default
        // label.
        String action;
        switch (type){
            case 1:action= "刷卡支付";break;
            case 2:action= "支付宝支付";break;
            case 3:action= "微信支付";break;
            case 4:action= "钱包生活买单";break;
            default:action= "全部";break;
        }
        return action;
    }
    /**
     * Finds its three TextViews once, in the constructor, so bindView only sets their text.
     */
    class DataBillHolder extends BaseViewHolder{
        public TextView amountTypeTv;
        public TextView amountNumberTv;
        public TextView amountExpenditureTv;
        public DataBillHolder(Context context, View itemView, RecyclerView.Adapter adapter, OnRecyclerViewItemClickListener listener, OnRecyclerViewItemLongClickListener longClickListener) {
            super(context, itemView, adapter, listener, longClickListener);
            amountTypeTv = (TextView) itemView.findViewById(R.id.bill_amount_type_tv);
            amountNumberTv = (TextView) itemView.findViewById(R.id.bill_amount_number_tv);
            amountExpenditureTv = (TextView) itemView.findViewById(R.id.bill_amount_expenditure_tv);
        }
    }
}
