/*
 * Callback contract for reporting scroll position changes of a PullableScrollView.
 */
package com.rentato.qianbaobusiness.ui.cashier.databill;

public interface ScrollViewListener {
	void onScrollChanged(PullableScrollView scrollView, int x, int y, int oldx, int oldy);
}
