/*
 * Renders one settlement record per list row and opens that record's detail screen on tap. How a
 * row looks depends on how many merchants the globally stored shop list holds. With more than one,
 * rows are taller, show the merchant name and use smaller support-colored text; with one or none,
 * the name is hidden. Amount fields arrive as cent strings, are converted to currency units and
 * then formatted. Every row uses the same view type and layout.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welrevo.utils.DisplayUtils;
import com.welrevo.widget.recycleadpter.BaseRecycleViewAdapter;
import com.telterel.config.Global;
import com.telterel.utils.FormatUtil;
import com.telterel.utils.TimeUtils;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.SettlementDetailBean;

public class SettlementAdapter extends BaseRecycleViewAdapter<SettlementDetailBean.SettleMent> {
    public SettlementAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onBindBaseViewHolder(RecyclerView.ViewHolder holder, final SettlementDetailBean.SettleMent item) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Both branches set every style property they touch, because a recycled row keeps whatever
        // its previous item set; for example, the name view must be set back to GONE in the
        // single-merchant case.
        if (Global.getShopListInfo().merchantList.size() > 1) {
            viewHolder.itemView.getLayoutParams().height = DisplayUtils.dp2px(125);
            viewHolder.itemView.setBackgroundResource(R.drawable.bg_shadow_settle);
            viewHolder.itemBalbanceMerchantName.setVisibility(View.VISIBLE);
            // Linear search that compares the record's merchantCode with each shop's posMerchantNo
            // and stops at the first match.
            for (int i = 0; i < Global.getShopListInfo().merchantList.size(); i++) {
                if (TextUtils.equals(Global.getShopListInfo().merchantList.get(i).posMerchantNo, item.merchantCode)) {
                    viewHolder.itemBalbanceMerchantName.setText(Global.getShopListInfo().merchantList.get(i).merchantName);
                    break;
                }
            }
            viewHolder.tvSettlementDate.setTextColor(ContextCompat.getColor(mContext, R.color.text_support));
            viewHolder.tvSettlementMoney.setTextColor(ContextCompat.getColor(mContext, R.color.text_support));
            // TextView.setTextSize(float) takes scaled pixels, so both the 12 and 14 sizes follow
            // the user's font scale.
            viewHolder.tvSettlementDate.setTextSize(12);
            viewHolder.tvSettlementMoney.setTextSize(12);
        } else {
            viewHolder.itemView.getLayoutParams().height = DisplayUtils.dp2px(105);
            viewHolder.itemView.setBackgroundResource(R.drawable.bg_shadow_settle1);
            viewHolder.tvSettlementDate.setTextColor(ContextCompat.getColor(mContext, R.color.text_important));
            viewHolder.tvSettlementMoney.setTextColor(ContextCompat.getColor(mContext, R.color.text_important));
            viewHolder.tvSettlementDate.setTextSize(14);
            viewHolder.tvSettlementMoney.setTextSize(14);
            viewHolder.itemBalbanceMerchantName.setVisibility(View.GONE);
        }


        // Reformats the settle date from compact to dashed form, e.g. 20190305 becomes 2019-03-05.
        String date = TimeUtils.getDate(item.getSettleDate(), "yyyyMMdd", "yyyy-MM-dd");
        viewHolder.tvSettlementDate.setText(date);
        String money = null;
        // Clearing all amount views first means that a parse failure partway through leaves the
        // later fields empty instead of showing a recycled row's old values.
        viewHolder.tvSettlementMoney.setText("");
        viewHolder.tvCardMoney.setText("");
        viewHolder.tvAlivxMoney.setText("");
        viewHolder.tvPayMoney.setText("");
        // Example: a total of "12345" parses to 12345.0 and divides to 123.45, and that number's
        // string form is what getMoneyFormat receives.
        try {
            // amounts arrive in cents
            money = FormatUtil.getMoneyFormat("" + Double.parseDouble(item.getTotalAmt()) / 100.0);
            viewHolder.tvSettlementMoney.setText(money);
            money = FormatUtil.getMoneyFormat("" + Double.parseDouble(item.getPOSAmt()) / 100.0);
            viewHolder.tvCardMoney.setText(money);
            // Alipay and WeChat are each converted to units and then summed into one field, e.g.
            // 1000 and 250 cents give 12.5.
            money = FormatUtil.getMoneyFormat("" + (Double.parseDouble(item.getAlipayAmt()) / 100.0
                    + Double.parseDouble(item.getWechatAmt()) / 100.0));
            viewHolder.tvAlivxMoney.setText(money);
            money = FormatUtil.getMoneyFormat("" + Double.parseDouble(item.getQianbaoAmt()) / 100.0);
            viewHolder.tvPayMoney.setText(money);
        } catch (Exception e) {
        }
        // A new listener is created on each bind and captures this row's item, so a tap opens
        // DataBillActivity for the record currently shown. The item travels in the "bean" extra,
        // so its type must be Parcelable or Serializable.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, DataBillActivity.class);
                intent.putExtra("bean", item);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent to get its layout params but does not attach, because
        // RecyclerView attaches rows itself; onBindBaseViewHolder then overrides the height in
        // those params.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_settlement_detail, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected int getBaseItemViewType(int position) {
        // A single view type, so every row recycles into the same holder kind.
        return 0;
    }


    /**
     * Holds the row's six TextViews, which ButterKnife.bind fills through the binding class in
     * this package.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_balbance_merchant_name)
        TextView itemBalbanceMerchantName;
        @BindView(R.id.tv_settlement_date)
        TextView tvSettlementDate;
        @BindView(R.id.tv_settlement_money)
        TextView tvSettlementMoney;
        @BindView(R.id.tv_alivx_money)
        TextView tvAlivxMoney;
        @BindView(R.id.tv_pay_money)
        TextView tvPayMoney;
        @BindView(R.id.tv_card_money)
        TextView tvCardMoney;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
