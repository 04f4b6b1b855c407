/*
 * Shows merchants with unpaid deposits in a RecyclerView and opens a deposit web page for the
 * merchant that is tapped. The base adapter holds the items and the context, and this class only
 * creates one kind of holder and fills it for each item. Each row shows the merchant name, a
 * province-city-district address and a badge with the waiting-payment count. Tapping a row builds
 * a URL from the merchant number and the mobile looked up for that merchant, then starts
 * SimpleWebViewActivity with it.
 */
package com.rentato.qianbaobusiness.ui.deposit;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrevo.widget.recycleadpter.BaseRecycleViewAdapter;
import com.telterel.config.Api;
import com.telterel.config.Global;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.UnPayShopListBean;
import com.rentato.qianbaobusiness.ui.webview.SimpleWebViewActivity;

public class MyDepositAdapter extends BaseRecycleViewAdapter<UnPayShopListBean.MerchantWaitPayInfoBean> {

    private Context context;
    public MyDepositAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected int getBaseItemViewType(int position) {
        // With a single view type, onCreateBaseViewHolder always builds a ShopViewHolder, so the
        // cast in onBindBaseViewHolder holds.
        return 0;
    }

    @Override
    protected void onBindBaseViewHolder(RecyclerView.ViewHolder holder, final UnPayShopListBean.MerchantWaitPayInfoBean item) {

        ShopViewHolder shopHolder=  (ShopViewHolder)holder;
        shopHolder.shopName.setText(item.getMerchantName());
        // For example, province A, city B and district C give "A-B-C"; empty parts still keep
        // their dashes.
        shopHolder.shopAddr.setText(item.getProvinceName()+"-"+item.getCityName()+"-"+item.getDistrictName());
        // Only the exact string "0" hides the badge; any other text is shown as the count.
        if(item.getWaitPayCount().equals("0")){
            shopHolder.depositNum.setVisibility(View.GONE);
        }else{
            // Visibility is set in both branches because a recycled holder may still be GONE from
            // an earlier item.
            shopHolder.depositNum.setVisibility(View.VISIBLE);
            shopHolder.depositNum.setText(item.getWaitPayCount());
        }
        // The listener is replaced on every bind, so a recycled row always opens the item it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               String mobile= Global.getMerchantMobileForMerchantNo(item.getMerchantNo());
                // With merchant number M and mobile P, the result is depositH5Url followed by
                // "?merchantNo=M&mobile=P".
                String url= Api.depositH5Url+"?merchantNo="+item.getMerchantNo()+"&mobile="+mobile;
                Intent intent=new Intent(mContext, SimpleWebViewActivity.class);
                intent.putExtra("webview_url",url);
                intent.putExtra("webview_qbpay",true);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        return new ShopViewHolder(LayoutInflater.from(this.mContext).inflate(R.layout.item_deposit_shop_list, parent, false));
    }

    /**
     * Holds the three text views of item_deposit_shop_list, looked up once at creation so that
     * binding avoids repeated findViewById calls.
     */
    class ShopViewHolder extends RecyclerView.ViewHolder {

        TextView shopName;
        TextView shopAddr;
        TextView depositNum;

        public ShopViewHolder(View v) {
            super(v);
            shopName = (TextView) v.findViewById(R.id.shop_name);
            shopAddr = (TextView) v.findViewById(R.id.shop_addr);
            depositNum = (TextView) v.findViewById(R.id.deposit_num);
        }
    }
}
