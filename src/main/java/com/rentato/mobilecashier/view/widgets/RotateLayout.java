package com.rentato.mobilecashier.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 把唯一的子View旋转90度显示（横向展示条形码）
 */
public class RotateLayout extends ViewGroup {

    public RotateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View child = getChildAt(0);
        // 旋转后子View的宽对应本布局的高
        measureChild(child, heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(resolveSize(child.getMeasuredHeight(), widthMeasureSpec),
                resolveSize(child.getMeasuredWidth(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View child = getChildAt(0);
        int width = child.getMeasuredWidth();
        int height = child.getMeasuredHeight();
        int left = (r - l - width) / 2;
        int top = (b - t - height) / 2;
        child.layout(left, top, left + width, top + height);
        child.setRotation(90);
    }
}
