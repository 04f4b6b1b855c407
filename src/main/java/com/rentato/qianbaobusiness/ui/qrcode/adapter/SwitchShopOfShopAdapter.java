/*
 * Lists merchants as selectable shops; each row shows the name, a province-city-district address
 * and a checkbox. Selection comes from each MerchantInfo's isSelected flag on every bind. Changing
 * that flag and rebinding is what moves the highlight, because the adapter holds no selection
 * state of its own.
 */
package com.rentato.qianbaobusiness.ui.qrcode.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welrevo.widget.recycleadpter.BaseRecycleViewAdapter;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.MerchantInfo;

public class SwitchShopOfShopAdapter extends BaseRecycleViewAdapter<MerchantInfo> {
    public SwitchShopOfShopAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getBaseItemViewType(int position) {
        return 0;
    }

    @Override
    protected void onBindBaseViewHolder(RecyclerView.ViewHolder holder, MerchantInfo item) {
        ShopViewHolder shopViewHolder = (ShopViewHolder) holder;
        // Both branches set a colour, so a recycled row never keeps the red text of an item that
        // was selected earlier.
        if (item.isSelected) {
            shopViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.text_red));
        } else {
            shopViewHolder.tvName.setTextColor(mContext.getResources().getColor(R.color.text_important));
        }

        shopViewHolder.tvName.setText(item.merchantName);
        // For example, province A, city B and district C show as "A-B-C"; a null part prints as
        // "null".
        shopViewHolder.tvAdd.setText(item.shopProviceName+ "-" + item.shopCityName + "-" +item.shopDistrictName);
        shopViewHolder.cb.setChecked(item.isSelected);

    }

    @Override
    protected RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {

        // With a null parent, the layout params on the root of the row's XML are not applied.
        return new ShopViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_shop_select,null,false));
    }

    class ShopViewHolder extends RecyclerView.ViewHolder{

        TextView tvName;

        TextView tvAdd;

        CheckBox cb;

        public ShopViewHolder(View itemView) {
            super(itemView);

            tvName = (TextView) itemView.findViewById(R.id.tv_name);

            tvAdd =  (TextView) itemView.findViewById(R.id.tv_add);

            cb = (CheckBox) itemView.findViewById(R.id.cb);

        }
    }
}
