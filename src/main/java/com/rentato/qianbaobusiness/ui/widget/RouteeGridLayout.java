package com.rentato.qianbaobusiness.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentato.qianbaobusiness.json.FeedBackTagBean;

import java.util.List;

/**
 * 三列等宽的标签网格, 每个标签一个 TextView, 顺序与 setItems 的列表一致
 */
public class RouteeGridLayout extends ViewGroup {
    private static final int COLUMNS = 3;
    private final int mSpace;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(TextView itemTv);
    }

    public RouteeGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpace = dp(10);
    }

    private int dp(int v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setItems(List<FeedBackTagBean.FeedbackTagSceneCfgBean.TagListBean> items) {
        removeAllViews();
        for (FeedBackTagBean.FeedbackTagSceneCfgBean.TagListBean item : items) {
            final TextView tv = new TextView(getContext());
            tv.setText(item.getTagWords());
            tv.setGravity(Gravity.CENTER);
            tv.setSingleLine();
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tv.setTextColor(Color.parseColor("#4A4A4A"));
            tv.setPadding(0, dp(8), 0, dp(8));
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(4));
            bg.setStroke(1, Color.parseColor("#DDDDDD"));
            tv.setBackground(bg);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onItemClick(tv);
                    }
                }
            });
            addView(tv);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cellWidth = (width - getPaddingLeft() - getPaddingRight() - mSpace * (COLUMNS - 1)) / COLUMNS;
        int cellHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            cellHeight = Math.max(cellHeight, child.getMeasuredHeight());
        }
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        int height = getPaddingTop() + getPaddingBottom() + rows * cellHeight + Math.max(0, rows - 1) * mSpace;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int left = getPaddingLeft() + (i % COLUMNS) * (w + mSpace);
            int top = getPaddingTop() + (i / COLUMNS) * (h + mSpace);
            child.layout(left, top, left + w, top + h);
        }
    }
}
