/*
 * Callback for a clicked list item, given its parent, view and position.
 */
package com.rentato.qianbaobusiness.ui.cashier.databill;

import android.view.View;
import android.view.ViewGroup;

public interface OnRecyclerViewItemClickListener {
	public void onItemClick(ViewGroup parent, View view, int position);
}
