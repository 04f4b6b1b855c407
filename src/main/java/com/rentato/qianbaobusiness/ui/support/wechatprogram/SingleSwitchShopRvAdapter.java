/*
 * Shows a list of MerchantInfo rows and marks one as selected by comparing each row's merchantNo
 * with the stored mMerchantNo. The selected row is drawn in red with its check image visible. A
 * row tap first reports the merchant number to the registered ClickListen, then moves the
 * selection to that row and redraws the whole list. View types 0, 1 and 2 mark the first, middle
 * and last positions, and only the last row hides its separator.
 */
package com.rentato.qianbaobusiness.ui.support.wechatprogram;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrevo.widget.recycleadpter.BaseRecycleViewAdapter;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.MerchantInfo;

public class SingleSwitchShopRvAdapter extends BaseRecycleViewAdapter<MerchantInfo> {

    private ClickListen mListener;
    /**
     * Merchant number of the highlighted row. It starts as the constructor value and changes on
     * each row tap; it is compared with equals, so it must be non-null when rows are bound.
     */
    private String mMerchantNo;


    public SingleSwitchShopRvAdapter(Context context, String mId) {
        super(context);
        mMerchantNo = mId;
    }

    @Override
    protected void onBindBaseViewHolder(RecyclerView.ViewHolder viewHolder, final MerchantInfo item) {
        VH vh = (VH) viewHolder;
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.click(item.merchantNo);
                }
                // Storing the tapped number and calling notifyDataSetChanged rebinds every row, so
                // the old row loses its highlight and the tapped one gains it.
                mMerchantNo = item.merchantNo;
                notifyDataSetChanged();
            }
        });
        vh.mTv.setText(item.merchantName);
        if (mMerchantNo.equals(item.merchantNo)) {
            vh.mTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
            vh.mIv.setVisibility(View.VISIBLE);
        } else {
            vh.mTv.setTextColor(ContextCompat.getColor(mContext, R.color.text_important));
            vh.mIv.setVisibility(View.GONE);
        }


        // Only type 2, the last row, hides its separator; types 0 and 1 both show it.
        switch (vh.getItemViewType()) {
            case 0:
                vh.mSeparator.setVisibility(View.VISIBLE);
                break;
            case 1:
                vh.mSeparator.setVisibility(View.VISIBLE);
                break;
            case 2:
                vh.mSeparator.setVisibility(View.GONE);
                break;
        }

        // Province, city and district are joined with hyphens, e.g. "A-B-C".
        vh.mTvAddress.setText(item.shopProviceName + "-" + item.shopCityName + "-" + item.shopDistrictName);

    }


    @Override
    protected RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the inflater does not apply layout params from the item
        // root's XML.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_single_switch_shop, null);
        return new VH(view);
    }

    @Override
    protected int getBaseItemViewType(int position) {

        // Index of the last item. With three items, positions 0, 1 and 2 map to types 0, 1 and 2.
        // With one item, size is 0 and position 0 takes the first branch, so a single row gets
        // type 0 and keeps its separator.
        int size = mData.size() - 1;

        if (position == 0) {
            return 0;
        } else if (position == size) {
            return 2;
        } else {
            return 1;
        }

    }

    public void setOnClickListen(ClickListen listener) {
        mListener = listener;
    }

    /**
     * Receives the merchant number of a tapped row.
     */
    public interface ClickListen {
        void click(String merchantNo);
    }


    class VH extends RecyclerView.ViewHolder {
        ImageView mIv;
        TextView mTv;
        TextView mTvAddress;
        View mSeparator;

        public VH(View itemView) {
            super(itemView);
            mIv = (ImageView) itemView.findViewById(R.id.iv);
            mTv = (TextView) itemView.findViewById(R.id.tv_name);
            mTvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            mSeparator = itemView.findViewById(R.id.separator);
        }


    }
}
