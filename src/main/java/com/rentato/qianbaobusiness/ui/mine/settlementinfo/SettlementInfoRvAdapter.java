/*
 * Renders one settlement account per row: merchant names, account holder, bank and a masked
 * certificate number. When a merchant name holds several names joined by '#', the row gets a
 * checkbox that expands or collapses the name list. Expanded rows are remembered in
 * checkedCardNos, keyed by certificate number, so a recycled holder redraws in the right state.
 */
package com.rentato.qianbaobusiness.ui.mine.settlementinfo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.welrevo.widget.recycleadpter.BaseRecycleViewAdapter;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.SettlementInfoBean;

class SettlementInfoRvAdapter extends BaseRecycleViewAdapter<SettlementInfoBean.ItemsBean> {
    /**
     * Holds the certificate numbers of expanded rows, each followed by '###'. Membership is tested
     * with contains and removal is done with replaceAll.
     */
    private String checkedCardNos = "";

    public SettlementInfoRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindBaseViewHolder(RecyclerView.ViewHolder holder, final SettlementInfoBean.ItemsBean bean) {

        final VH vh = (VH) holder;
        String merchantName = bean.getMerchantName();

        //是否是 一主多店
        if (merchantName.split("#").length == 1) {
            vh.mCb.setVisibility(View.GONE);
            vh.mTvNames.setText(bean.getMerchantName());
        } else {
            vh.mCb.setVisibility(View.VISIBLE);

            //是否展开
            if (checkedCardNos.contains(bean.getCertNo())) {
                vh.mTvNames.setText(bean.getMerchantName().replaceAll("#", "\r\n"));
                vh.mTvNames.setMaxLines(Integer.MAX_VALUE);
            } else {
                vh.mTvNames.setText(bean.getMerchantName().replaceAll("#", "、"));
                vh.mTvNames.setMaxLines(1);
            }
        }


        // The old listener is removed first because a recycled holder still carries the previous
        // row's listener. Without this, setChecked would fire that listener and change
        // checkedCardNos for the wrong row.
        vh.mCb.setOnCheckedChangeListener(null);
        vh.mCb.setChecked(checkedCardNos.contains(bean.getCertNo()));

        vh.mCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedCardNos += bean.getCertNo() + "###";
                    vh.mTvNames.setText(bean.getMerchantName().replaceAll("#", "\r\n"));
                    vh.mTvNames.setMaxLines(Integer.MAX_VALUE);
                } else {
                    checkedCardNos = checkedCardNos.replaceAll(bean.getCertNo() + "###", "");
                    vh.mTvNames.setText(bean.getMerchantName().replaceAll("#", "、"));
                    vh.mTvNames.setMaxLines(1);
                }

            }
        });


        vh.mAccountName.setText(bean.getAccountName());
        vh.mTvBankName.setText(bean.getBankName());

        // Keeps the first four and last four digits of a digit run of nine or more and puts ten
        // asterisks between them, whatever the middle length. For example, "6222021234567890"
        // becomes "6222**********7890"; a number of eight or fewer digits is shown unchanged.
        String s = bean.getCertNo().replaceAll("(\\d{4})(\\d+)(\\d{4})", "$1**********$3");
        vh.mTvAccountNo.setText(s);

    }

    @Override
    protected RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_settlement_info, null);
        return new VH(view);
    }


    @Override
    protected int getBaseItemViewType(int position) {
        // With a single view type every holder is a VH, which the cast in onBindBaseViewHolder
        // relies on.
        return 0;
    }

    class VH extends RecyclerView.ViewHolder {
        TextView mTvNames;
        CheckBox mCb;
        TextView mAccountName;
        TextView mTvBankName;
        TextView mTvAccountNo;

        public VH(View itemView) {
            super(itemView);
            mTvNames = itemView.findViewById(R.id.tv_names);
            mCb = itemView.findViewById(R.id.cb);
            mAccountName = itemView.findViewById(R.id.tv_account_name);
            mTvBankName = itemView.findViewById(R.id.tv_bank_name);
            mTvAccountNo = itemView.findViewById(R.id.tv_account_no);
        }
    }

}
