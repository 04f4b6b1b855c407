/*
 * Callback for a long-pressed list item, given its parent, view and position.
 */
package com.rentato.qianbaobusiness.ui.cashier.databill;

import android.view.View;
import android.view.ViewGroup;

public interface OnRecyclerViewItemLongClickListener {
	public void onItemLongClick(ViewGroup parent, View view, int position);
}
