/*
 * Lists GStoreBean.ResultBean entries as rows of group name and address, and reports a tapped
 * row's group number and name to a ClickListener. getBaseItemViewType marks the last row as type 2
 * and every other row as type 1. onBindBaseViewHolder uses that type to hide the separator under
 * the last row only.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrevo.widget.recycleadpter.BaseRecycleViewAdapter;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.GStoreBean;

public class StoreContractListRvAdapter extends BaseRecycleViewAdapter<GStoreBean.ResultBean> {


    public StoreContractListRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindBaseViewHolder(RecyclerView.ViewHolder holder, final GStoreBean.ResultBean item) {
        final VH vh = (VH) holder;
        // The listener is read at click time, so one set after binding still receives clicks. With
        // none set, clicks do nothing.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.itemClicked(item.getGroupNo(), item.getGroupName());
            }
        });
        vh.mTv.setText(item.getGroupName());
        // Types other than 1 and 2 leave the separator as the recycled view had it.
        switch (holder.getItemViewType()) {
            case 1:
                vh.mSeparator.setVisibility(View.VISIBLE);
                break;
            case 2:
                vh.mSeparator.setVisibility(View.GONE);
                break;
        }
        vh.mTvAddress.setText(item.getAddress());
    }

    @Override
    protected RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_store_contract_list, null);
        return new VH(inflate);
    }

    @Override
    protected int getBaseItemViewType(int position) {
        // With three items, positions 0 and 1 give type 1 and position 2 gives type 2.
        if (position == mData.size() - 1)
            return 2;
        else
            return 1;
    }

    private ClickListener mListener;
    public void setClickListener(ClickListener listener){
        mListener = listener;
    }
    public interface ClickListener{
        void itemClicked(String groupNo, String groupName);
    }

    /**
     * Caches the row's name, address and separator views, found once when the holder is created.
     */
    class VH extends RecyclerView.ViewHolder{

        TextView mTv;
        TextView mTvAddress;
        View mSeparator;

        public VH(View itemView) {
            super(itemView);
            mTv = (TextView) itemView.findViewById(R.id.tv_name);
            mTvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            mSeparator = itemView.findViewById(R.id.separator);
        }
    }
}
