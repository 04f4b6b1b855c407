package com.rentato.qianbaobusiness.ui.cashier.switchshop;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.MerchantInfo;
import com.rentato.qianbaobusiness.ui.qrcode.adapter.SwitchShopOfShopAdapter;

/**
 * Multi-select shop list: a tap on a row or its check box flips MerchantInfo.isSelected. The
 * listener hears of every data change (new list, select-all, a tap) so its count stays true.
 */
public class SwitchShopAdapter extends SwitchShopOfShopAdapter {
    private PickListener mListener;

    public SwitchShopAdapter(Context context, PickListener listener) {
        super(context);
        mListener = listener;
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                mListener.pickChange();
            }
        });
    }

    @Override
    protected void onBindBaseViewHolder(RecyclerView.ViewHolder holder, final MerchantInfo item) {
        super.onBindBaseViewHolder(holder, item);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.isSelected = !item.isSelected;
                notifyDataSetChanged();
            }
        };
        holder.itemView.setOnClickListener(listener);
        holder.itemView.findViewById(R.id.cb).setOnClickListener(listener);
    }

    public interface PickListener {
        void pickChange();
    }
}
