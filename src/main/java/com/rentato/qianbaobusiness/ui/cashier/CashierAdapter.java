/*
 * Binds each DataListBean of a cashier transaction list into one row. The trade-status code picks
 * the amount color and the status label. The pay-type code picks an icon, and a pay-way of "6"
 * reveals an extra tag. A tap opens CashierDetailActivity with the row's bean under the "bean"
 * key, which that activity reads back to request the full order. All rows share one view type, and
 * VH looks up each row's child views once.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrevo.widget.recycleadpter.BaseRecycleViewAdapter;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.DataListBean;
import com.tencent.stat.StatService;

public class CashierAdapter extends BaseRecycleViewAdapter<DataListBean> {

    public CashierAdapter(Context context) {
        super(context);
    }

    /**
     * The cast to VH always holds, because onCreateBaseViewHolder only ever creates VH instances.
     */
    @Override
    protected void onBindBaseViewHolder(final RecyclerView.ViewHolder holder,  final DataListBean item) {
        VH vh = (VH) holder;

        vh.mTvName.setText(item.getMerchantName());
        // TextUtils.equals accepts null, so a null status matches no branch instead of throwing.
        // Code "2" is the only one that draws the amount in red; codes 3 to 9 share the support
        // color and differ only in label and label color.
        if (TextUtils.equals(item.getTradeStatus(),"2")) {
            vh.mTvCashier.setTextColor(ContextCompat.getColor(mContext,R.color.text_red));
            vh.mTvStatue.setTextColor(ContextCompat.getColor(mContext,R.color.text_support));
            vh.mTvStatue.setText("交易成功");
        } else if (TextUtils.equals(item.getTradeStatus(),"3")) {
            vh.mTvCashier.setTextColor(ContextCompat.getColor(mContext,R.color.text_support));
            vh.mTvStatue.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_balance_header));
            vh.mTvStatue.setText("交易失败");
        } else if (TextUtils.equals(item.getTradeStatus(),"4")) {
            vh.mTvCashier.setTextColor(ContextCompat.getColor(mContext,R.color.text_support));
            vh.mTvStatue.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_balance_header));
            vh.mTvStatue.setText("已撤销");
        } else if (TextUtils.equals(item.getTradeStatus(),"5")) {
            vh.mTvCashier.setTextColor(ContextCompat.getColor(mContext,R.color.text_support));
            vh.mTvStatue.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_balance_header));
            vh.mTvStatue.setText("用户支付中");
        } else if (TextUtils.equals(item.getTradeStatus(),"6")) {
            vh.mTvCashier.setTextColor(ContextCompat.getColor(mContext,R.color.text_support));
            vh.mTvStatue.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_balance_header));
            vh.mTvStatue.setText("已冲正");
        } else if (TextUtils.equals(item.getTradeStatus(),"7")) {
            vh.mTvCashier.setTextColor(ContextCompat.getColor(mContext,R.color.text_support));
            vh.mTvStatue.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_balance_header));
            vh.mTvStatue.setText("冲正失败");
        } else if (TextUtils.equals(item.getTradeStatus(),"8")) {
            vh.mTvCashier.setTextColor(ContextCompat.getColor(mContext,R.color.text_support));
            vh.mTvStatue.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_balance_header));
            vh.mTvStatue.setText("撤销成功");
        } else if (TextUtils.equals(item.getTradeStatus(),"9")) {
            vh.mTvCashier.setTextColor(ContextCompat.getColor(mContext,R.color.text_support));
            vh.mTvStatue.setTextColor(ContextCompat.getColor(mContext,R.color.text_color_balance_header));
            vh.mTvStatue.setText("撤销失败");
        }

        // Only status "2" gets a leading plus sign, so an amount of "12.50" shows as "+12.50".
        // Every other status shows the amount string as received.
        if(TextUtils.equals(item.getTradeStatus(),"2")) {
            vh.mTvCashier.setText("+"+item.getTradeAmt());
        } else {
            vh.mTvCashier.setText(item.getTradeAmt().replace("-","-"));
        }

        // Pay types 1 to 4 select the card, zhifubao, weixin and qianbao icons.
        if (TextUtils.equals(item.getPayType(),"1")) {
            vh.mIvType.setImageResource(R.drawable.icon_paytype_card);
        } else if (TextUtils.equals(item.getPayType(),"2")) {
            vh.mIvType.setImageResource(R.drawable.icon_paytype_zhifubao);
        } else if (TextUtils.equals(item.getPayType(),"3")) {
            vh.mIvType.setImageResource(R.drawable.icon_paytype_weixin);
        }else if (TextUtils.equals(item.getPayType(),"4")) {
            vh.mIvType.setImageResource(R.drawable.icon_paytype_qianbao);
        }

        // The explicit GONE branch matters because holders are recycled, so a tag shown for an
        // earlier pay-way "6" row would otherwise stay visible.
        vh.mTvBhh.setVisibility(TextUtils.equals(item.getPayWay(),"6")?View.VISIBLE:View.GONE);

        // The last row hides its separator with INVISIBLE, which keeps its space. Every other row
        // sets it back to VISIBLE because the holder may have been the last row before.
        if(holder.getAdapterPosition() == getItemCount()-1){
            vh.mSeparator.setVisibility(View.INVISIBLE);
        }else{
            vh.mSeparator.setVisibility(View.VISIBLE);
        }

        vh.mTvTime.setText(item.getTradeDate());

        // The listener captures this row's final item. The detail screen reads it with
        // getSerializableExtra under the same "bean" key, so the key and the extra type must match
        // on both sides.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext,CashierDetailActivity.class);
                intent.putExtra("bean",item);
                mContext.startActivity(intent);
                StatService.trackCustomEvent(mContext,"3_0_home_cash_item");
            }
        });
    }

    /**
     * Each call inflates a new item_cashier row and wraps it in a VH, whose constructor caches the
     * child views.
     */
    @Override
    protected RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cashier,null);
        return new VH(view);
    }



    /**
     * Every position reports type 0, so all rows share one layout and one holder class.
     */
    @Override
    protected int getBaseItemViewType(int position) {
        return 0;
    }


    /**
     * Keeps references to the row's child views so that binding does not repeat findViewById.
     * mTvBhh is the tag toggled by pay-way "6".
     */
    class VH extends RecyclerView.ViewHolder{
        ImageView mIvType;
        TextView mTvName, mTvTime, mTvStatue, mTvCashier,mTvBhh;
        View mSeparator;
        public VH(View itemView) {
            super(itemView);
            mIvType = (ImageView) itemView.findViewById(R.id.iv_type);
            mTvName = (TextView) itemView.findViewById(R.id.tv_merchant_name);
            mTvBhh = (TextView) itemView.findViewById(R.id.tv_bhh);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvCashier = (TextView) itemView.findViewById(R.id.tv_cashier);
            mTvStatue = (TextView) itemView.findViewById(R.id.tv_statue);
            mSeparator = itemView.findViewById(R.id.separator);
        }
    }

}
