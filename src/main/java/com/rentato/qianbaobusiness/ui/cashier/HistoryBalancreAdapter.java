/*
 * Renders a list of balance records, each showing a formatted date and a total amount. Consecutive
 * rows that share both settle date and merchant code are styled as one visual card.
 * onBindBaseViewHolder compares each row with its neighbours in getData() to pick rounded or
 * square backgrounds, divider lines and shadows. It reads the global shop list to decide whether a
 * merchant name header appears and which colour the date uses, and setMerchantName looks up that
 * name in the same list. Taps on a nonzero amount go to the ClickListener given through
 * setItemClickListener.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrevo.widget.recycleadpter.BaseRecycleViewAdapter;
import com.telterel.config.Global;
import com.telterel.utils.FormatUtil;
import com.rentato.qianbaobusiness.R;
import com.rentato.qianbaobusiness.json.BalanceAmount2Bean;

public class HistoryBalancreAdapter extends BaseRecycleViewAdapter<BalanceAmount2Bean> {
    /**
     * Callback for amount taps; may stay null, in which case no row gets a click handler. It is
     * captured at bind time, so a listener set later reaches only rows bound after that.
     */
    private ClickListener mListener;

    public HistoryBalancreAdapter(Context context) {
        super(context);
    }

    @Override
    protected int getBaseItemViewType(int position) {
        // Every row uses the single view type 0, so all holders are the ViewHolder below.
        return 0;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateBaseViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_history_balance, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindBaseViewHolder(RecyclerView.ViewHolder holder, final BalanceAmount2Bean model) {
        // Neighbour checks index getData() with this layout position, so they rely on it matching
        // the row's data index.
        final int position = holder.getLayoutPosition();
        // Holders are recycled and keep whatever an earlier bind set, so a branch that leaves a
        // view untouched shows that view's previous background or visibility.
        ViewHolder viewHolder = (ViewHolder) holder;

        // A one-row list is drawn as a complete card. With more rows, each row is treated as
        // first, last or middle and compared with the adjacent rows.
        if (getData().size() == 1) {
            viewHolder.balance_layout_d.setBackgroundResource(R.drawable.item_bg_round2);
            // With exactly one merchant in the global shop list the name header is hidden;
            // otherwise it is shown and filled from that list.
            if (Global.getShopListInfo().merchantList.size() == 1) {
                viewHolder.shadow_bg_d.setBackgroundResource(R.drawable.bg_shadow);
                viewHolder.balance_merchant_name_ly.setVisibility(View.GONE);
                viewHolder.line_vertical.setBackgroundResource(R.drawable.item_bg_line2);
            } else {
                viewHolder.line_vertical.setBackgroundResource(R.drawable.item_bg_line3);
                viewHolder.line_merchantname.setBackgroundResource(R.drawable.item_bg_line);
                viewHolder.balance_merchant_name_ly.setVisibility(View.VISIBLE);
                viewHolder.shadow_bg_d.setBackgroundResource(R.drawable.bg_shadow_merchantname);
                setMerchantName(viewHolder.balance_merchant_name, model);
            }
        } else {
            // First row of a multi-row list: position + 1 is always valid here because the list
            // has at least two rows.
            if (position == 0) {
                if (Global.getShopListInfo().merchantList.size() == 1) {
                    viewHolder.balance_merchant_name_ly.setVisibility(View.GONE);
                } else {
                    viewHolder.balance_merchant_name_ly.setVisibility(View.VISIBLE);
                    setMerchantName(viewHolder.balance_merchant_name, model);
                }
                // A match on both settle date and merchant code with the next row means this row
                // opens a group that continues. For example, rows (d1, m1), (d1, m1) take this
                // branch for row 0, while (d1, m1), (d1, m2) fall to the standalone-card branch
                // below.
                if (TextUtils.equals(getData().get(position).getSettleDate(), getData().get(position + 1).getSettleDate()) && TextUtils.equals(getData().get(position).getMerchantCode(), getData().get(position + 1).getMerchantCode())) {
                    if (Global.getShopListInfo().merchantList.size() == 1) {
                        viewHolder.balance_layout_d.setBackgroundResource(R.drawable.item_bg_round1);
                        viewHolder.line_vertical.setBackgroundResource(R.drawable.item_bg_line);
                    } else {
                        viewHolder.line_merchantname.setBackgroundResource(R.drawable.item_bg_line);
                        viewHolder.line_vertical.setBackgroundColor(ContextCompat.getColor(mContext, R.color.text_red));
                        viewHolder.balance_layout_d.setBackgroundColor(ContextCompat.getColor(mContext, R.color.app_white));
                    }
                    viewHolder.shadow_bg_d.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_f6f6f6));

                } else {
                    if (Global.getShopListInfo().merchantList.size() == 1) {
                        viewHolder.line_vertical.setBackgroundResource(R.drawable.item_bg_line2);
                        viewHolder.balance_layout_d.setBackgroundResource(R.drawable.item_bg_round2);
                        viewHolder.shadow_bg_d.setBackgroundResource(R.drawable.bg_shadow);
                    } else {
                        viewHolder.line_merchantname.setBackgroundResource(R.drawable.item_bg_line);
                        viewHolder.line_vertical.setBackgroundResource(R.drawable.item_bg_line3);
                        viewHolder.balance_layout_d.setBackgroundResource(R.drawable.item_bg_round);
                        viewHolder.shadow_bg_d.setBackgroundResource(R.drawable.bg_shadow_merchantname);
                    }

                }
            } else if (position == getData().size() - 1) {

                // Last row: if it shares date and merchant with the previous row it closes that
                // group and hides the header whatever the merchant count; otherwise it is styled
                // as its own card.
                if (TextUtils.equals(getData().get(position).getSettleDate(), getData().get(position - 1).getSettleDate()) && TextUtils.equals(getData().get(position).getMerchantCode(), getData().get(position - 1).getMerchantCode())) {
                    viewHolder.balance_layout_d.setBackgroundResource(R.drawable.item_bg_round);
                    viewHolder.shadow_bg_d.setBackgroundResource(R.drawable.bg_shadow);
                    viewHolder.balance_merchant_name_ly.setVisibility(View.GONE);
                    viewHolder.line_vertical.setBackgroundResource(R.drawable.item_bg_line3);
                } else {
                    if (Global.getShopListInfo().merchantList.size() == 1) {
                        viewHolder.balance_merchant_name_ly.setVisibility(View.GONE);
                    } else {
                        viewHolder.balance_merchant_name_ly.setVisibility(View.VISIBLE);
                        setMerchantName(viewHolder.balance_merchant_name, model);
                    }

                    if (Global.getShopListInfo().merchantList.size() == 1) {
                        viewHolder.balance_layout_d.setBackgroundResource(R.drawable.item_bg_round2);
                        viewHolder.line_vertical.setBackgroundResource(R.drawable.item_bg_line2);
                        viewHolder.shadow_bg_d.setBackgroundResource(R.drawable.bg_shadow);
                    } else {
                        viewHolder.line_merchantname.setBackgroundResource(R.drawable.item_bg_line);
                        viewHolder.line_vertical.setBackgroundResource(R.drawable.item_bg_line3);
                        viewHolder.balance_layout_d.setBackgroundColor(ContextCompat.getColor(mContext, R.color.app_white));
                        viewHolder.shadow_bg_d.setBackgroundResource(R.drawable.bg_shadow_merchantname);
                    }


                }
            } else {

                // Middle row that matches the next row: if it also matches the previous row it is
                // an interior segment with plain white backgrounds and no header; otherwise it
                // starts a new group.
                if (TextUtils.equals(getData().get(position).getSettleDate(), getData().get(position + 1).getSettleDate()) && TextUtils.equals(getData().get(position).getMerchantCode(), getData().get(position + 1).getMerchantCode())) {
                    if (TextUtils.equals(getData().get(position).getMerchantCode(), getData().get(position - 1).getMerchantCode()) && TextUtils.equals(getData().get(position).getSettleDate(), getData().get(position - 1).getSettleDate())) {
                        viewHolder.balance_layout_d.setBackgroundColor(ContextCompat.getColor(mContext, R.color.app_white));
                        viewHolder.line_vertical.setBackgroundColor(ContextCompat.getColor(mContext, R.color.text_red));
                        viewHolder.shadow_bg_d.setBackgroundColor(ContextCompat.getColor(mContext, R.color.app_white));
                        viewHolder.balance_merchant_name_ly.setVisibility(View.GONE);

                    } else {
                        viewHolder.shadow_bg_d.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_f6f6f6));
                        if (Global.getShopListInfo().merchantList.size() == 1) {
                            viewHolder.line_vertical.setBackgroundResource(R.drawable.item_bg_line);
                            viewHolder.balance_layout_d.setBackgroundResource(R.drawable.item_bg_round1);
                            viewHolder.balance_merchant_name_ly.setVisibility(View.GONE);
                        } else {
                            viewHolder.balance_layout_d.setBackgroundColor(ContextCompat.getColor(mContext, R.color.app_white));
                            viewHolder.line_merchantname.setBackgroundResource(R.drawable.item_bg_round1);
                            viewHolder.line_vertical.setBackgroundColor(ContextCompat.getColor(mContext, R.color.text_red));
                            viewHolder.line_merchantname.setBackgroundResource(R.drawable.item_bg_line);
                            viewHolder.balance_merchant_name_ly.setVisibility(View.VISIBLE);
                            setMerchantName(viewHolder.balance_merchant_name, model);
                        }
                    }
                } else if (TextUtils.equals(getData().get(position).getSettleDate(), getData().get(position - 1).getSettleDate()) && TextUtils.equals(getData().get(position).getMerchantCode(), getData().get(position - 1).getMerchantCode())) {
                    // Middle row that matches only the previous row closes its group, styled like
                    // a last row that continues a group.
                    viewHolder.balance_layout_d.setBackgroundResource(R.drawable.item_bg_round);
                    viewHolder.line_vertical.setBackgroundResource(R.drawable.item_bg_line3);
                    viewHolder.shadow_bg_d.setBackgroundResource(R.drawable.bg_shadow);
                    viewHolder.balance_merchant_name_ly.setVisibility(View.GONE);
                } else {
                    // Middle row matching neither neighbour is a standalone card, styled like the
                    // unmatched first and last rows.
                    if (Global.getShopListInfo().merchantList.size() == 1) {
                        viewHolder.balance_merchant_name_ly.setVisibility(View.GONE);
                    } else {
                        viewHolder.balance_merchant_name_ly.setVisibility(View.VISIBLE);
                        setMerchantName(viewHolder.balance_merchant_name, model);
                    }

                    if (Global.getShopListInfo().merchantList.size() == 1) {
                        viewHolder.line_vertical.setBackgroundResource(R.drawable.item_bg_line2);
                        viewHolder.balance_layout_d.setBackgroundResource(R.drawable.item_bg_round2);
                        viewHolder.shadow_bg_d.setBackgroundResource(R.drawable.bg_shadow);
                    } else {
                        viewHolder.line_vertical.setBackgroundResource(R.drawable.item_bg_line3);
                        viewHolder.line_merchantname.setBackgroundResource(R.drawable.item_bg_line);
                        viewHolder.balance_layout_d.setBackgroundResource(R.drawable.item_bg_round);
                        viewHolder.shadow_bg_d.setBackgroundResource(R.drawable.bg_shadow_merchantname);
                    }
                }
            }
        }


        String time = FormatUtil.changeDate(model.getChkAccountDate(), "yyyy-MM-dd");
        // Date colour follows the merchant count: text_important for one merchant, text_support
        // for several.
        if (Global.getShopListInfo().merchantList.size() == 1) {
            viewHolder.balance_date.setTextColor(ContextCompat.getColor(mContext, R.color.text_important));
        } else {
            viewHolder.balance_date.setTextColor(ContextCompat.getColor(mContext, R.color.text_support));
        }
        viewHolder.balance_date.setText(time);
        // Clears any listener left from an earlier bind of this recycled holder, so a zero or
        // unparsable row cannot fire the old item's callback.
        viewHolder.balance_count.setOnClickListener(null);
        try {
            // The total is parsed as a double, divided by 100, turned back into a string and
            // passed to FormatUtil.getMoneyFormat. For example, "12345" becomes 123.45 before
            // formatting. A null or non-numeric total makes parseDouble throw, which leads to the
            // catch below.
            String money = FormatUtil.getMoneyFormat(Double.parseDouble(model.getSettlementAmtTotal()) / 100 + "");
            // Zero is detected by comparing the formatted string with "0.00", so a zero total
            // hides the arrow and leaves the amount unclickable.
            if (money.equals("0.00")) {
                viewHolder.balance_right_arraw.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.balance_right_arraw.setVisibility(View.VISIBLE);
                if (mListener != null) {
                    viewHolder.balance_count.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mListener.itemClicked(model);
                        }
                    });
                }
            }
            viewHolder.balance_count.setText(money);
            viewHolder.balance_count.setTextColor(ContextCompat.getColor(mContext, R.color.text_red));
        } catch (Exception e) {
            viewHolder.balance_count.setTextColor(ContextCompat.getColor(mContext, R.color.c_4a4a4a));
            viewHolder.balance_count.setText(model.getSettlementAmtTotal());
            viewHolder.balance_right_arraw.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Scans the global merchant list in order and uses the first entry whose posMerchantNo equals
     * the row's merchant code. If none matches, the TextView keeps its previous text, which on a
     * recycled holder is the name shown before.
     */
    public void setMerchantName(TextView balance_merchant_name, BalanceAmount2Bean model) {
        for (int i = 0; i < Global.getShopListInfo().merchantList.size(); i++) {
            if (TextUtils.equals(Global.getShopListInfo().merchantList.get(i).posMerchantNo, model.getMerchantCode())) {
                balance_merchant_name.setText(Global.getShopListInfo().merchantList.get(i).merchantName);
                break;
            }
        }
    }


    /**
     * Looks up the item's subviews once, in the constructor, so each bind reuses them without
     * searching the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout balance_layout_d;
        TextView balance_date;
        TextView balance_count;
        RelativeLayout shadow_bg_d;
        ImageView balance_right_arraw;
        LinearLayout balance_merchant_name_ly;
        TextView balance_merchant_name;
        View line_vertical;
        View line_merchantname;


        public ViewHolder(View itemView) {
            super(itemView);
            balance_layout_d = (RelativeLayout) itemView.findViewById(R.id.balance_layout_d);
            balance_date = (TextView) itemView.findViewById(R.id.balance_date);
            balance_count = (TextView) itemView.findViewById(R.id.balance_count);
            shadow_bg_d = (RelativeLayout) itemView.findViewById(R.id.shadow_bg_d);
            balance_right_arraw = (ImageView) itemView.findViewById(R.id.balance_right_arraw);
            balance_merchant_name_ly = (LinearLayout) itemView.findViewById(R.id.balance_merchant_name_ly);
            balance_merchant_name = (TextView) itemView.findViewById(R.id.balance_merchant_name);
            line_vertical = (View) itemView.findViewById(R.id.line_vertical);
            line_merchantname = (View) itemView.findViewById(R.id.line_merchantname);
        }
    }


    /**
     * Only affects rows bound after this call, because the listener is attached during binding.
     */
    public void setItemClickListener(ClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Receives the bean of the row whose amount was tapped.
     */
    public interface ClickListener {
        public void itemClicked(BalanceAmount2Bean data);
    }
}
