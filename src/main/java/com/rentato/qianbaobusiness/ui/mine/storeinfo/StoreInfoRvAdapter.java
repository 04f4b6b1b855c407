/*
 * Renders the merchant rows of the store info screen on top of BaseRecycleViewAdapter, which holds
 * the data list and calls the hooks below. Every row uses one view type and the item_store_info
 * layout, held in VH. Binding fills in the name, opening time, phone and a combined address.
 */
package com.rentato.qianbaobusiness.ui.mine.storeinfo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrevo.widget.recycleadpter.BaseRecycleViewAdapter;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.StoreInfoBean;

class StoreInfoRvAdapter extends BaseRecycleViewAdapter<StoreInfoBean.MerchantListBean> {

    public StoreInfoRvAdapter(Context context) {
        super(context);
    }


    @Override
    protected int getBaseItemViewType(int position) {
        // Every position gets the same type, so all rows share VH.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the item root's layout params are not resolved against
        // the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_store_info, null, false);
        return new VH(view);

    }

    @Override
    protected void onBindBaseViewHolder(RecyclerView.ViewHolder holder, StoreInfoBean.MerchantListBean data) {
        VH vh = (VH) holder;
        vh.mTvNames.setText(data.getMerchantname());
        // Commas in the opening-time text become hyphens, e.g. "09:00,21:00" shows as
        // "09:00-21:00".
        vh.mTvTime.setText(data.getOpentime().replaceAll(",","-"));
        vh.mTvContact.setText(data.getMobile());
        // The parts are joined with no separator, in province, city, area and street order; a null
        // part appears as the text "null".
        vh.mTvAddress.setText(data.getProvinceName() + data.getCityName() + data.getAreaName() + data.getAddress());
    }

    /**
     * Finds the four TextViews once per holder, so binding does no view searches.
     */
    class VH extends RecyclerView.ViewHolder {
        TextView mTvNames;
        TextView mTvTime;
        TextView mTvContact;
        TextView mTvAddress;

        public VH(View itemView) {
            super(itemView);
            mTvNames = (TextView) itemView.findViewById(R.id.tv_names);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
            mTvContact = (TextView) itemView.findViewById(R.id.tv_contact);
            mTvAddress = (TextView) itemView.findViewById(R.id.tv_address);

        }
    }
}
