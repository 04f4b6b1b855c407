package com.rentato.qianbaobusiness.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.text.DecimalFormat;

/**
 * 数字滚动的 TextView: 在 duration 内从起始值递增到目标金额
 */
public class RiseNumberTextView extends AppCompatTextView {
    private static final DecimalFormat FORMAT = new DecimalFormat(",##0.00");
    private double mFrom;
    private double mTo;
    private long mDuration = 1000;
    private EndListener mEndListener;

    public interface EndListener {
        void onEndFinish();
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * number 可带千分位逗号, 如 "1,234.50"; from 为起始值
     */
    public RiseNumberTextView withNumberDouble(String number, int from) {
        mTo = Double.parseDouble(number.replace(",", ""));
        mFrom = from;
        return this;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setOnEnd(EndListener listener) {
        mEndListener = listener;
    }

    public void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(mDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setText(FORMAT.format(mFrom + (mTo - mFrom) * animation.getAnimatedFraction()));
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setText(FORMAT.format(mTo));
                if (mEndListener != null) {
                    mEndListener.onEndFinish();
                }
            }
        });
        animator.start();
    }
}
