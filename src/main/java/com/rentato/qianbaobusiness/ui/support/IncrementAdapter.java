/*
 * Lists the merchant support entries, one per string label, in a RecyclerView. The label text
 * alone decides the row's icon, the activity its click opens and the StatService event it records.
 * View types alternate by position, and only type 0 rows show the mView element. SupportFragment
 * supplies the labels and replaces them through resetData.
 */
package com.rentato.qianbaobusiness.ui.support;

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
import com.telterel.config.Global;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.ui.invoice.EInvoiceListActivity;
import com.rentato.qianbaobusiness.ui.support.customermanager.CustomerManagerActivity;
import com.rentato.qianbaobusiness.ui.support.wechatprogram.WechatProgramActivty;
import com.rentato.qianbaobusiness.ui.webview.SimpleWebViewActivity;
import com.tencent.stat.StatService;

class IncrementAdapter extends BaseRecycleViewAdapter<String> {
    public IncrementAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindBaseViewHolder(final RecyclerView.ViewHolder holder, final String item) {
        // The cast holds only because onCreateBaseViewHolder always returns VH.
        final VH vh = (VH) holder;
        vh.mTv.setText(item);
        // getBaseItemViewType gives position % 2. Positions 0, 2 and 4 show mView, while 1, 3 and
        // 5 hide it.
        vh.mView.setVisibility(vh.getItemViewType() == 0 ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind and captures this item, so a recycled row acts on
        // its current label.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A label matching no case opens nothing and records no event.
                switch (item) {
                    case "电子发票":
                        mContext.startActivity(new Intent(mContext, EInvoiceListActivity.class));
                        // 统计：支持模块>电子发票
                        StatService.trackCustomEvent(Global.getContext(), "3_0_support_invoice");
                        break;
                    case "微信小程序":
                        mContext.startActivity(new Intent(mContext, WechatProgramActivty.class));

                        // 统计：支持模块>微信小程序
                        StatService.trackCustomEvent(Global.getContext(), "3_0_support_wechat");
                        break;
                    case "客户经理":
                        mContext.startActivity(new Intent(mContext, CustomerManagerActivity.class));

                        // 统计：支持模块>客户经理
                        StatService.trackCustomEvent(Global.getContext(), "3_0_support_manager");
                        break;
                    case "零费率优惠":
                        // The web view opens only when the merchant activity URL is non-empty. The
                        // event below is recorded either way.
                        if (!TextUtils.isEmpty(Global.getMerchantActivityBean().getUrl())) {
                            Intent intent = new Intent(mContext, SimpleWebViewActivity.class);
                            intent.putExtra("webview_url", Global.getMerchantActivityBean().getUrl());
                            mContext.startActivity(intent);
                        }

                        // 统计：支持模块>零费率优惠
                        StatService.trackCustomEvent(Global.getContext(), "3_0_support_lingfeilv");
                        break;
                }
            }
        });
        // Sets the icon from the same labels as the click switch. An unmatched label leaves the
        // icon untouched.
        switch (item) {
            case "电子发票":
                vh.mIv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_invoice_support));
                break;
            case "微信小程序":
                vh.mIv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_wx_support));
                break;
            case "客户经理":
                vh.mIv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_manager_support));
                break;
            case "零费率优惠":
                vh.mIv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_preferential_support));
                break;
        }
    }

    @Override
    protected RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Inflates with no parent, so the row is not attached here. RecyclerView adds it.
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_increment_support, null);
        return new VH(v);
    }

    @Override
    protected int getBaseItemViewType(int position) {
        // Only two view types exist, 0 and 1.
        return position % 2;
    }

    /**
     * Looks up the row's three child views once per holder, so binding does not repeat
     * findViewById.
     */
    private class VH extends RecyclerView.ViewHolder {
        View mView;
        ImageView mIv;
        TextView mTv;

        public VH(View itemView) {
            super(itemView);
            mView = itemView.findViewById(R.id.view);
            mIv = (ImageView) itemView.findViewById(R.id.iv_icon);
            mTv = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }
}
