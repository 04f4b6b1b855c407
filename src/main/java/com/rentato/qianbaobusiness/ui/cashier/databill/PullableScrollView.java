package com.rentato.qianbaobusiness.ui.cashier.databill;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚到顶部时可下拉, 滚到底部时可上拉
 */
public class PullableScrollView extends ScrollView implements Pullable {

    public PullableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canPullDown() {
        return getScrollY() == 0;
    }

    @Override
    public boolean canPullUp() {
        return getChildCount() == 0 || getScrollY() >= getChildAt(0).getHeight() - getMeasuredHeight();
    }
}
