package com.rentato.qianbaobusiness.ui.push.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 左滑露出右侧按钮的行: 内容宽度超出本身的部分即按钮区, 松手时按滑动距离吸附到打开或关闭
 */
public class SlidingButtonView extends HorizontalScrollView {
    private IonSlidingButtonListener mListener;
    private boolean mOpen;

    public interface IonSlidingButtonListener {
        void onMenuIsOpen(View view);

        void onDownOrMove(SlidingButtonView slidingButtonView);
    }

    public SlidingButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void setSlidingButtonListener(IonSlidingButtonListener listener) {
        mListener = listener;
    }

    private int menuWidth() {
        return getChildAt(0).getWidth() - getWidth();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mListener.onDownOrMove(this);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getScrollX() >= menuWidth() / 2) {
                    smoothScrollTo(menuWidth(), 0);
                    mOpen = true;
                    mListener.onMenuIsOpen(this);
                } else {
                    closeMenu();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public void closeMenu() {
        if (mOpen || getScrollX() != 0) {
            smoothScrollTo(0, 0);
            mOpen = false;
        }
    }
}
