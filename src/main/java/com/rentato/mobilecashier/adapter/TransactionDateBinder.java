/*
 * Binds the date rows of the sticky header list, using the item_transaction_date layout. The
 * adapter's untyped onBindView casts the holder and the item and passes them to the typed
 * bindView, which writes the time text. DateHolder looks up the time view once when it is built.
 */
package com.rentato.mobilecashier.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.model.TransactionDate;
import com.rentato.mobilecashier.view.widgets.stickyheaderview.adapter.DataBean;
import com.rentato.mobilecashier.view.widgets.stickyheaderview.adapter.StickyHeaderViewAdapter;
import com.rentato.mobilecashier.view.widgets.stickyheaderview.adapter.ViewBinder;

/**
 * des:头部控件
 **/

public class TransactionDateBinder extends ViewBinder<TransactionDate, TransactionDateBinder.DateHolder> {

    @Override
    public RecyclerView.ViewHolder provideViewHolder(View itemView) {
        return createHolder(itemView);
    }


    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.item_transaction_date;
    }

    @Override
    public void onBindView(StickyHeaderViewAdapter adapter, RecyclerView.ViewHolder holder,
                     int position, DataBean item) {
        // The casts only hold if the adapter pairs this binder with TransactionDate items and with
        // holders made by provideViewHolder.
        bindView(adapter, (DateHolder) holder, position, (TransactionDate) item);
    }

    public DateHolder createHolder(View v) {
        return new DateHolder(v);
    }

    @Override
    public void bindView(StickyHeaderViewAdapter adapter, DateHolder holder,
                                 final int position, TransactionDate transactionDate) {
        holder.dateText.setText(transactionDate.time);
    }


    /**
     * Created by createHolder; tv_time is looked up once here.
     */
    static class DateHolder extends ViewBinder.ViewHolder {
        TextView dateText;

        public DateHolder(View itemView) {
            super(itemView);
            dateText = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
