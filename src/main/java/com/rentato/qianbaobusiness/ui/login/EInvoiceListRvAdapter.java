package com.rentato.qianbaobusiness.ui.login;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welrevo.widget.recycleadpter.BaseRecycleViewAdapter;
import com.telterel.utils.MoneyUtil;
import com.telterel.utils.TimeUtils;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.EInvoiceListBean;

import java.util.List;

/**
 * Binds e-invoice list items into rows that show the title name, the invoice day, the amount and a
 * status label colored by status code. Row clicks go to the ClickListener set through
 * setItemClickListener. resetItem marks one invoice as voided in the adapter's own data and
 * redraws the list, so the row updates without reloading from the server.
 */
public class EInvoiceListRvAdapter extends BaseRecycleViewAdapter<EInvoiceListBean.ItemsBean> {
    private ClickListener mListener;
    public EInvoiceListRvAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected void onBindBaseViewHolder(RecyclerView.ViewHolder holder, final EInvoiceListBean.ItemsBean bean) {
        // The cast holds because onCreateBaseViewHolder only creates VH and getBaseItemViewType
        // reports a single type.
        VH vh = (VH) holder;
        // A new listener is set on each bind, so a recycled row always reports the bean it
        // currently shows.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onItemClick(bean);
                }
            }
        });
        vh.mTvName.setText(bean.getRiseName());
        // Reparses the date from the "yyyy-MM-dd HH:mm:ss" pattern and keeps only the "yyyy-MM-dd"
        // part, so the time of day is dropped.
        vh.mTvTime.setText(TimeUtils.getDate(bean.getInvoiceDate(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
        String amount = MoneyUtil.parseMoney(bean.getInvoiceAmount());
        vh.mTvMoney.setText("开票金额：" + amount + "元");
        /**
         * 2 开票失败，3 已作废 ，1 开票成功
         */
        switch (bean.getStatus()) {
            // Status "1" uses the support text color; "2" and "3" share the orange color. Any
            // other code sets neither text nor color on the label.
            case "1":
                vh.mTvState.setText("开票成功");
                vh.mTvState.setTextColor(ContextCompat.getColor(mContext, R.color.text_support));
                break;
            case "2":
                vh.mTvState.setText("开票失败");
                vh.mTvState.setTextColor(Color.parseColor("#FFA800"));
                break;
            case "3":
                vh.mTvState.setText("已作废");
                vh.mTvState.setTextColor(Color.parseColor("#FFA800"));
                break;
        }
    }

    @Override
    protected VH onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params from the root of item_e_invoice_list are
        // not applied against the RecyclerView.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_e_invoice_list,null);
        return new VH(v);
    }

    @Override
    protected int getBaseItemViewType(int position) {
        return 0;
    }

    /**
     * Searches linearly for the first item with an equal invoiceId, sets its status to "3" (shown
     * as voided by the bind switch) and refreshes the whole list. If no id matches, nothing
     * changes and no refresh happens.
     */
    public void resetItem(String invoiceId){
        List<EInvoiceListBean.ItemsBean> items = getData();
        for (EInvoiceListBean.ItemsBean item:items){
            if(item.getInvoiceId().equals(invoiceId)){
                item.setStatus("3");
                notifyDataSetChanged();
                return;
            }
        }
    }

    //item 点击事件
    public void setItemClickListener(ClickListener listener)
    {
        this.mListener = listener;
    }
    //点击对象回调的接口
   public interface ClickListener {
        void onItemClick(EInvoiceListBean.ItemsBean item);
    }
    /**
     * Holds the four text views, looked up once when the row is created rather than on every bind.
     */
    class VH extends RecyclerView.ViewHolder {

        TextView mTvName;
        TextView mTvTime;

        TextView mTvMoney;

        TextView mTvState;

        public VH(View v) {
            super(v);
            mTvName = v.findViewById(R.id.tv_name);
            mTvTime = v.findViewById(R.id.tv_time);
            mTvMoney = v.findViewById(R.id.tv_money);
            mTvState = v.findViewById(R.id.tv_state);
        }

    }
}
