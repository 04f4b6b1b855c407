package com.rentato.qianbaobusiness.ui.cashier.databill;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 下拉刷新/上拉加载容器. 内容为实现 Pullable 的子 View; 头部和底部提示在代码中生成.
 * 拉过提示高度后松手回调 OnRefreshListener, 结束后调用 refreshFinish/loadmoreFinish(0 成功, 1 失败, 2 成功且有更多)
 */
public class PullToRefreshLayout extends RelativeLayout {
    private static final int IDLE = 0;
    private static final int REFRESHING = 1;
    private static final int LOADING = 2;
    private static final int DONE = 3;

    private OnRefreshListener mListener;
    private View mContent;
    private LinearLayout mHead;
    private LinearLayout mFoot;
    private TextView mHeadText;
    private TextView mFootText;
    private ImageView mHeadImage;
    private ImageView mFootImage;
    private int mState = IDLE;
    private float mOffset;
    private float mLastY;
    private boolean mDragging;
    private final int mTrigger;
    private boolean mCanPullDown = true;
    private boolean mCanPullUp = true;
    private boolean mPullDownEnabled = true;
    private boolean mPullUpEnabled = true;

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrigger = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof Pullable) {
                mContent = getChildAt(i);
            }
        }
        mHeadImage = new ImageView(getContext());
        mHeadText = new TextView(getContext());
        mHead = bar(mHeadImage, mHeadText, ALIGN_PARENT_TOP);
        mFootImage = new ImageView(getContext());
        mFootText = new TextView(getContext());
        mFoot = bar(mFootImage, mFootText, ALIGN_PARENT_BOTTOM);
        move(0);
    }

    private LinearLayout bar(ImageView image, TextView text, int align) {
        LinearLayout bar = new LinearLayout(getContext());
        bar.setGravity(Gravity.CENTER);
        image.setVisibility(GONE);
        bar.addView(image);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text.setTextColor(0xFF999999);
        text.setPadding(mTrigger / 6, 0, 0, 0);
        bar.addView(text);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, mTrigger);
        lp.addRule(align);
        addView(bar, lp);
        return bar;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * false 时完全不能下拉
     */
    public void setCanPullDown(boolean can) {
        mCanPullDown = can;
    }

    public void setCanPullUp(boolean can) {
        mCanPullUp = can;
    }

    /**
     * false 时仍可拉动, 但松手不触发刷新
     */
    public void setPullDownEnabled(boolean enabled) {
        mPullDownEnabled = enabled;
    }

    public void setPullUpEnabled(boolean enabled) {
        mPullUpEnabled = enabled;
    }

    public void setRefreshImage(int resId) {
        mHeadImage.setImageResource(resId);
        mHeadImage.setVisibility(VISIBLE);
    }

    public void setLoadMoreImage(int resId) {
        mFootImage.setImageResource(resId);
        mFootImage.setVisibility(VISIBLE);
    }

    public void refreshFinish(int result) {
        finish(mHeadText, result == 1 ? "刷新失败" : "刷新成功");
    }

    public void loadmoreFinish(int result) {
        finish(mFootText, result == 1 ? "加载失败" : "加载成功");
    }

    private void finish(TextView text, String msg) {
        if (mState != REFRESHING && mState != LOADING) {
            return;
        }
        mState = DONE;
        text.setText(msg);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                animateTo(0);
            }
        }, 500);
    }

    private void move(float offset) {
        mOffset = offset;
        mContent.setTranslationY(offset);
        mHead.setTranslationY(offset - mTrigger);
        mFoot.setTranslationY(offset + mTrigger);
        if (mState == IDLE) {
            mHeadText.setText(offset >= mTrigger && mPullDownEnabled ? "释放立即刷新" : "下拉刷新");
            mFootText.setText(-offset >= mTrigger && mPullUpEnabled ? "释放立即加载" : "上拉加载更多");
        }
    }

    private void animateTo(float target) {
        ValueAnimator animator = ValueAnimator.ofFloat(mOffset, target).setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                move((Float) animation.getAnimatedValue());
                if (mState == DONE && mOffset == 0) {
                    mState = IDLE;
                    move(0);
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = (ev.getY() - mLastY) / 2;
                mLastY = ev.getY();
                if (mState != IDLE) {
                    break;
                }
                Pullable pullable = (Pullable) mContent;
                if (mOffset > 0 || (mOffset == 0 && dy > 0 && mCanPullDown && pullable.canPullDown())) {
                    move(Math.max(0, mOffset + dy));
                } else if (mOffset < 0 || (mOffset == 0 && dy < 0 && mCanPullUp && pullable.canPullUp())) {
                    move(Math.min(0, mOffset + dy));
                } else {
                    break;
                }
                if (!mDragging) {
                    mDragging = true;
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    release();
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void release() {
        mDragging = false;
        if (mOffset >= mTrigger && mPullDownEnabled) {
            mState = REFRESHING;
            mHeadText.setText("正在刷新...");
            animateTo(mTrigger);
            mListener.onRefresh(this);
        } else if (-mOffset >= mTrigger && mPullUpEnabled) {
            mState = LOADING;
            mFootText.setText("正在加载...");
            animateTo(-mTrigger);
            mListener.onLoadMore(this);
        } else {
            animateTo(0);
        }
    }
}
