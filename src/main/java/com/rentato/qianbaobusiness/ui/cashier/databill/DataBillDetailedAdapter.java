/*
 * Lists the single transactions of a day's bill. Each DayBillDetailedBean row shows a payment-type
 * icon, the order or reference number above the trade date, the settlement amount and an original
 * amount, with both amounts divided by 100 as cents. While the flag type is true (its default),
 * the adapter reports one extra position at the end and fills it with a footer holding a fixed
 * message. getItemCount, getItemViewType and onCreateViewHolder must agree that view type 0 is the
 * footer and 1 is a transaction row.
 */
package com.rentato.qianbaobusiness.ui.cashier.databill;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telterel.utils.FormatUtil;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.DayBillDetailedBean;

import java.util.List;

/**
 * 日账单明细列表适配器
 */
public class DataBillDetailedAdapter extends BaseRecyclerViewAdapter<DayBillDetailedBean,BaseViewHolder> {
    public DataBillDetailedAdapter(Context context, List<DayBillDetailedBean> data) {
        super(context, data);
    }
    /**
     * Stores the caller's list as is and redraws everything, including the footer, whose
     * visibility depends on the list size.
     */
    public void setRefreshAdapter(List<DayBillDetailedBean> data){
        this.mDatas = data;
        notifyDataSetChanged();
    }

    @Override
    protected void bindView(BaseViewHolder holder, int position, DayBillDetailedBean item) {
        // Dispatches by position: with 3 transactions and type true, getItemCount is 4 and
        // position 3 gets type 0, the footer, while positions 0 to 2 are rows.
        if (getItemViewType(position) == 0) {
            NoMoreholder noMoreholder = (NoMoreholder) holder;
            // An empty list still produces a footer while type is true, so its text is hidden and
            // only the empty slot remains.
            if(mDatas.size() == 0){
                noMoreholder.noMore.setVisibility(View.GONE);
            }else {
                noMoreholder.noMore.setVisibility(View.VISIBLE);
                noMoreholder.noMore.setText("没有更多数据了");
            }
        }else{
            DataBillDetailedHolder detailedHolder = (DataBillDetailedHolder) holder;
            setTextLeftImg(detailedHolder.detailedTypeIv, item.getChkAccountType());
            // TextUtils.isEmpty covers both null and "", so the reference number is shown whenever
            // the order number is missing. The trade date goes on a second line.
            if(!TextUtils.isEmpty(item.getOrderNo())){
                detailedHolder.orderTimeTv.setText(item.getOrderNo() + "\n" + item.getTradeDate());
            }else {
                detailedHolder.orderTimeTv.setText(item.getReferNo() + "\n" + item.getTradeDate());
            }
            // Converts cents to units by way of text: 500 becomes "500", then 500.0, then "5.0"
            // before FormatUtil formats it.
            String string = ""+item.getSettlementAmt();
            double settlementAmtCents =  Double.parseDouble(string);
            String settlementAmt = ""+settlementAmtCents/100;
            detailedHolder.detailedAmountTv.setText("¥"+FormatUtil.getMoneyFormat(settlementAmt));
            String orderAmtText = ""+item.getOrderAmt();
            double orderAmtCents =  Double.parseDouble(orderAmtText);
            String orderAmt = ""+orderAmtCents/100;
            String tradeAmtText = ""+item.getTradeAmt();
            double tradeAmtCents =  Double.parseDouble(tradeAmtText);
            String tradeAmt = ""+tradeAmtCents/100;
            // Type 4 uses the order amount as the original amount, and every other type uses the
            // trade amount. Both are converted above, even though only one is shown.
            if(item.getChkAccountType() == 4){
                detailedHolder.tv_old_balance.setText("原订单"+"¥"+FormatUtil.getMoneyFormat(orderAmt));
            }else{
                detailedHolder.tv_old_balance.setText("原订单"+"¥"+FormatUtil.getMoneyFormat(tradeAmt));
            }

        }

    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType here yields only 0 or 1. The -1 case, and any other value, leave holder
        // null.
        BaseViewHolder holder = null;
        switch (viewType) {
            case -1:
                break;
            case 0:
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_no_more, parent, false);
                holder = new NoMoreholder(mContext, view, this);
              break;
            case 1:
                View view1 = LayoutInflater.from(mContext).inflate(R.layout.activity_data_bill_detaile_item,parent,false);
                holder = new DataBillDetailedHolder(mContext, view1, this, getClickListener(), getLongClickListener());
              break;
        }
       return holder;
    }

    /**
     * Sets the icon on the given ImageView. Types 1 to 4 each pick their own icon, and any other
     * value reuses the icon for type 3.
     */
    private  void setTextLeftImg(ImageView mTextView, int type){
        int drawableLeftID;
        switch (type){
            case 1:drawableLeftID  = R.mipmap.yinhangka_icon;break;
            case 2:drawableLeftID  = R.mipmap.zhifubao_icon;break;
            case 3:drawableLeftID  = R.mipmap.weixin_icon;break;
            case 4:drawableLeftID  = R.mipmap.qianbaoshenghuo_icon;break;
            default:drawableLeftID  = R.mipmap.weixin_icon;break;
        }
        Drawable drawableLeft =  mContext.getResources().getDrawable(drawableLeftID);
        mTextView.setImageDrawable(drawableLeft);
    }
    @Override
    public int getItemViewType(int position) {
        // The last position is the footer only while type is true; otherwise every position is a
        // transaction row.
        if (type&& position == getItemCount() - 1){
            return 0;
        }
        return 1;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the footer when type is true.
        return type ? mDatas.size() + 1 : mDatas.size();
    }

    /**
     * Changing the flag changes the item count, but nothing is notified here, so callers must
     * notify the adapter for the list to match.
     */
    public void setType(boolean type) {
        this.type = type;
    }



    /**
     * Footer switch, read by getItemCount and getItemViewType; true by default.
     */
    boolean type = true;
    /**
     * Keeps the listeners passed in and registers itself on itemView for clicks and long clicks.
     * It forwards each event to the matching listener and skips it when that listener is null.
     */
    class DataBillDetailedHolder extends BaseViewHolder implements OnRecyclerViewItemClickListener,
            OnRecyclerViewItemLongClickListener {
        public OnRecyclerViewItemClickListener clickListener;
        public OnRecyclerViewItemLongClickListener longClickListener;
        public ImageView detailedTypeIv;
        public TextView orderTimeTv;
        public TextView detailedAmountTv;
        public TextView tv_old_balance;
        public DataBillDetailedHolder(Context context, View itemView,
                                      RecyclerView.Adapter adapter,
                                      OnRecyclerViewItemClickListener listener,
                                      OnRecyclerViewItemLongClickListener longClickListener) {
            super(context, itemView, adapter,listener,longClickListener);
            detailedTypeIv = (ImageView) itemView.findViewById(R.id.bill_detailed_type_iv);
            orderTimeTv = (TextView) itemView.findViewById(R.id.bill_detailed_order_time_tv);
            detailedAmountTv = (TextView) itemView.findViewById(R.id.bill_detailed_amount_tv);
            tv_old_balance = (TextView)itemView.findViewById(R.id.tv_old_balance);
            this.clickListener = listener;
            this.longClickListener = longClickListener;
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onItemClick(ViewGroup parent, View view, int position) {
            if (clickListener != null) {
                clickListener.onItemClick(parent, view, position);
            }
        }

        @Override
        public void onItemLongClick(ViewGroup parent, View view, int position) {
            if (longClickListener != null) {
                longClickListener.onItemLongClick(parent, view, position);
            }
        }
    }
    /**
     * Footer holder built with the three-argument base constructor, without the adapter's click
     * listeners.
     */
    class NoMoreholder extends BaseViewHolder {

        private TextView noMore;
        public NoMoreholder(Context context, View itemView, BaseRecyclerViewAdapter adapter) {
            super(context, itemView, adapter);
            noMore = (TextView) itemView.findViewById(R.id.no_more_name);
        }
    }
}
