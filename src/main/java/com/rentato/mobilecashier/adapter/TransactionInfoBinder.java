/*
 * Binds transaction rows showing the shop name, the amount with a "元" suffix, the time, and a
 * status. The status first comes from the status code. Three trade response codes then override
 * it, remove the open arrow and make the row ignore taps. Any other row, when tapped, copies its
 * fields into a TransDetailModel and hands it to the listener. setContext and setListener return
 * the binder so they can be chained.
 */
package com.rentato.mobilecashier.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.b.TransDetailListener;
import com.rentato.mobilecashier.model.TransDetailModel;
import com.rentato.mobilecashier.model.TransactionInfo;
import com.rentato.mobilecashier.view.widgets.stickyheaderview.adapter.DataBean;
import com.rentato.mobilecashier.view.widgets.stickyheaderview.adapter.StickyHeaderViewAdapter;
import com.rentato.mobilecashier.view.widgets.stickyheaderview.adapter.ViewBinder;

public class TransactionInfoBinder extends ViewBinder<TransactionInfo, TransactionInfoBinder.InfoHolder> {

    private Context context;
    /**
     * Called from the row click. onClick does not check it for null, so setListener must run
     * before a tappable row is clicked.
     */
    private TransDetailListener listener;

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.item_transaction_info;
    }

    @Override
    public void onBindView(final StickyHeaderViewAdapter adapter, RecyclerView.ViewHolder holder, int position, DataBean item) {
        TransactionInfoBinder.InfoHolder infoHolder = (InfoHolder) holder;
        bindView(adapter,infoHolder, position, (TransactionInfo) item);
    }

    @Override
    public RecyclerView.ViewHolder provideViewHolder(View itemView) {
        return createHolder(itemView);
    }

    public InfoHolder createHolder(View v) {
        return new InfoHolder(v);
    }

    /**
     * Returns this so the setters can be chained on one binder.
     */
    public TransactionInfoBinder setContext(Context context) {
        this.context = context;
        return this;
    }

    public TransactionInfoBinder setListener(TransDetailListener listener){
        this.listener=listener;
        return this;
    }

    @Override
    public void bindView(StickyHeaderViewAdapter adapter, InfoHolder holder,
                         final int position, final TransactionInfo info) {
        holder.shopName.setText(info.name);
        holder.amountText.setText(info.amount+"元");
        holder.timeText.setText(info.transTime);
        // Puts back the drawables captured when the holder was built, because the override
        // branches below clear them and rows are recycled.
        holder.openText.setCompoundDrawables(holder.openDrawables[0], holder.openDrawables[1],
                holder.openDrawables[2], holder.openDrawables[3]);

        // "I" shows processing in #FFFF5858, "S" shows success in #999999, and any other status,
        // null included, shows failure in #FFFF5858.
        if ("I".equals(info.status)){
            holder.statusText.setText("处理中");
            holder.statusText.setTextColor(Color.parseColor("#FFFF5858"));
        }else if ("S".equals(info.status)){
            holder.statusText.setText("支付成功");
            holder.statusText.setTextColor(Color.parseColor("#999999"));
        }else {
            holder.statusText.setText("支付失败");
            holder.statusText.setTextColor(Color.parseColor("#FFFF5858"));
        }

        // These response codes replace the status text whatever the status is, and drop the open
        // arrow. Both checks read the same field, so at most one of them applies.
        if ("010260047".equals(info.tradeResponseCode)){
            holder.statusText.setText("支付异常");
            holder.openText.setCompoundDrawables(null,null,null,null);
            holder.statusText.setTextColor(Color.parseColor("#FFFF5858"));
        }
        if ("010260074".equals(info.tradeResponseCode)||"010260075".equals(info.tradeResponseCode)){
            holder.statusText.setText("待支付");
            holder.openText.setCompoundDrawables(null,null,null,null);
            holder.statusText.setTextColor(Color.parseColor("#FFFF5858"));
        }
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same three codes that drop the arrow also make a tap do nothing, before any
                // model is built.
                if ("010260047".equals(info.tradeResponseCode)){
                    return;
                }
                if ("010260074".equals(info.tradeResponseCode)){
                    return;
                }
                if ("010260075".equals(info.tradeResponseCode)){
                    return;
                }
                // A new model is built on each tap from the captured info. orderNo is stored as
                // tradeNo and is also passed on its own to the listener, along with the position.
                TransDetailModel mode = new TransDetailModel();
                TransDetailModel.TradeDetailVo vo = new TransDetailModel.TradeDetailVo();
                vo.setTradeResponseDesc(info.tradeResponseDesc);
                vo.setTradeResponseCode(info.tradeResponseCode);
                vo.setTradeTime(info.transTime);
                vo.setFullBankName(info.fullBankName);
                vo.setAmount(info.amount);
                vo.setStatus(info.status);
                vo.setOutTradeNo(info.outTradeNo);
                vo.setTradeNo(info.orderNo);
                vo.setPayTool(info.payTool);
                vo.setPayToolName(info.payToolName);
                vo.setCardNoEnd(info.cardNoEnd);
                vo.setCustomerName(info.name);
                mode.setTradeDetailVo(vo);
                listener.onTransDetail(position,info.orderNo,mode);
            }
        });
    }


    /**
     * Created by createHolder; it finds every view once and keeps the open arrow's drawables.
     */
    static class InfoHolder extends ViewBinder.ViewHolder {
        public TextView shopName, amountText, timeText, statusText,openText;
        public RelativeLayout itemLayout;
        public Drawable[] openDrawables;

        public InfoHolder(View itemView) {
            super(itemView);
            shopName = (TextView) itemView.findViewById(R.id.tv_shop_name);
            amountText = (TextView) itemView.findViewById(R.id.tv_amount);
            timeText = (TextView) itemView.findViewById(R.id.tv_trans_time);
            statusText = (TextView) itemView.findViewById(R.id.tv_pay_status);
            itemLayout=(RelativeLayout)itemView.findViewById(R.id.re_item);
            openText=(TextView)itemView.findViewById(R.id.tv_open);
            // The array holds the drawables in left, top, right, bottom order as inflated, so
            // bindView can pass them back in that same order.
            openDrawables=openText.getCompoundDrawables();
        }
    }
}
