/*
 * Binds contract result beans to rows of a RecyclerView list. onCreateBaseViewHolder inflates one
 * row layout and wraps it in VH, which looks up the title, head icon and state icon once.
 * onBindBaseViewHolder fills those views from an item and attaches a click handler. A row click is
 * passed on as the item's position in the adapter's data to the listener set through
 * setOnClickListen; with no listener set, the click is ignored.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrevo.widget.recycleadpter.BaseRecycleViewAdapter;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.ContractListBean;

public class ContractListRvAdapter extends BaseRecycleViewAdapter<ContractListBean.ResultBean>{
    public ContractListRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindBaseViewHolder(RecyclerView.ViewHolder holder, final ContractListBean.ResultBean item) {
        VH mHolder= (VH) holder;
        mHolder.mTvTitle.setText(item.getContractName());
        // Contract type picks the head icon; type 0 and any value outside 1 to 3 share the same
        // icon.
        switch (item.getContType()){
            case 0:
                mHolder.mIvHead.setImageResource(R.drawable.icon_contract_qb);
                break;
            case 1:
                mHolder.mIvHead.setImageResource(R.drawable.icon_contract_wlb);
                break;
            case 2:
                mHolder.mIvHead.setImageResource(R.drawable.icon_contract_bl);
                break;
            case 3:
                mHolder.mIvHead.setImageResource(R.drawable.icon_contract_kayou);
                break;
            default:
                mHolder.mIvHead.setImageResource(R.drawable.icon_contract_qb);

        }

        // Only state 1 shows the unsigned icon; every other state value shows the signed icon.
        if(item.getState()==1){
            mHolder.mIvState.setImageResource(R.drawable.icon_state_contract_unsigned);
        }else{
            mHolder.mIvState.setImageResource(R.drawable.icon_state_contract_signed);
        }

        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mListen==null){
                    return;
                }
                // The position is looked up when the click happens rather than captured at bind
                // time, so an item moved after binding reports where it is now; indexOf gives the
                // first equal entry.
                mListen.itemClick(mData.indexOf(item));
            }
        });
    }

    private ItemClickListen mListen;

    public void setOnClickListen(ItemClickListen listen){
        mListen=listen;
    }

    public interface ItemClickListen{
        void itemClick(int position);
    }


    @Override
    protected ContractListRvAdapter.VH onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_contract_list, parent, false);
        return new VH(view);
    }

    class VH extends RecyclerView.ViewHolder {


        TextView mTvTitle;
        ImageView mIvHead;
        ImageView mIvState;

        public VH(View itemView) {
            super(itemView);
            mIvHead= (ImageView) itemView.findViewById(R.id.iv_head);
            mTvTitle= (TextView) itemView.findViewById(R.id.tv_name);
            mIvState= (ImageView) itemView.findViewById(R.id.iv_state);
        }
    }


    /**
     * Every row uses the same view type, so onCreateBaseViewHolder can ignore viewType.
     */
    @Override
    protected int getBaseItemViewType(int position) {
        return 0;
    }
}
