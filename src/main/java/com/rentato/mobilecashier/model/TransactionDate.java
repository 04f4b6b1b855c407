/*
 * A header row for the transaction list that holds its display text in time, declares itself
 * sticky, and is inflated from item_transaction_date.
 */
package com.rentato.mobilecashier.model;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.view.widgets.stickyheaderview.adapter.StickyHeaderViewAdapter;
import com.rentato.mobilecashier.view.widgets.stickyheaderview.adapter.StickyHeaderItem;

public class TransactionDate extends StickyHeaderItem {
    /**
     * The text shown in this header. It is public and has no getter, so callers set it directly.
     */
    public String time;

    @Override
    public boolean shouldSticky() {
        return true;
    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.item_transaction_date;
    }
}
