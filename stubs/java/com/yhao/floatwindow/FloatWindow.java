// Stand-in for com.yhao.floatwindow.FloatWindow (not served): a draggable view floating over the app's activities.
package com.yhao.floatwindow;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Sizes and positions are ratios of the screen width (type 0) or height (type 1). With desktop show and the overlay
 * permission the view is an overlay window over everything; otherwise it is added to each activity window as that
 * activity resumes. The filter shows it only on (show true) or hides it on (show false) the listed activities.
 * Move type 1 is fixed, 2 drags freely, 3 and above drag and then slide to the nearer side.
 */
public class FloatWindow {

    private static FloatWindow sWindow;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static FloatWindow get() {
        return sWindow;
    }

    public static final class Builder {
        private final Context mContext;
        private View mView;
        private final int[] mTypes = new int[4];
        private final float[] mRatios = new float[4];
        private int mMoveType = 2;
        private long mDuration;
        private TimeInterpolator mInterpolator;
        private boolean mFilterShow;
        private List<Class<?>> mFilter = Collections.emptyList();
        private boolean mDesktopShow;

        Builder(Context context) {
            mContext = context.getApplicationContext();
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setWidth(int screenType, float ratio) {
            return set(0, screenType, ratio);
        }

        public Builder setHeight(int screenType, float ratio) {
            return set(1, screenType, ratio);
        }

        public Builder setX(int screenType, float ratio) {
            return set(2, screenType, ratio);
        }

        public Builder setY(int screenType, float ratio) {
            return set(3, screenType, ratio);
        }

        private Builder set(int index, int screenType, float ratio) {
            mTypes[index] = screenType;
            mRatios[index] = ratio;
            return this;
        }

        public Builder setMoveType(int moveType) {
            mMoveType = moveType;
            return this;
        }

        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            mDuration = duration;
            mInterpolator = interpolator;
            return this;
        }

        public Builder setFilter(boolean show, Class<?>... activities) {
            mFilterShow = show;
            mFilter = Arrays.asList(activities);
            return this;
        }

        public Builder setDesktopShow(boolean show) {
            mDesktopShow = show;
            return this;
        }

        public void build() {
            sWindow = new FloatWindow(this);
        }
    }

    private final Builder mB;
    private final DisplayMetrics mScreen;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private WindowManager mAttachedTo;
    private boolean mShown;

    private FloatWindow(Builder builder) {
        mB = builder;
        mScreen = builder.mContext.getResources().getDisplayMetrics();
        mParams.width = size(0);
        mParams.height = size(1);
        mParams.x = size(2);
        mParams.y = size(3);
        mParams.gravity = Gravity.TOP | Gravity.START;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mB.mView.setOnTouchListener(new Dragger());
    }

    private int size(int index) {
        return (int) (mB.mRatios[index] * (mB.mTypes[index] == 0 ? mScreen.widthPixels : mScreen.heightPixels));
    }

    public void show() {
        if (mShown) {
            return;
        }
        mShown = true;
        final boolean overlay = mB.mDesktopShow
                && (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(mB.mContext));
        if (overlay) {
            mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_PHONE;
            attach((WindowManager) mB.mContext.getSystemService(Context.WINDOW_SERVICE));
        }
        ((Application) mB.mContext).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                boolean allowed = mB.mFilter.contains(activity.getClass()) == mB.mFilterShow;
                if (overlay) {
                    mB.mView.setVisibility(allowed ? View.VISIBLE : View.GONE);
                } else if (allowed) {
                    mParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
                    attach(activity.getWindowManager());
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (!overlay && mAttachedTo != null) {
                    mAttachedTo.removeViewImmediate(mB.mView);
                    mAttachedTo = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private void attach(WindowManager windowManager) {
        windowManager.addView(mB.mView, mParams);
        mAttachedTo = windowManager;
    }

    private void moveTo(int x, int y) {
        mParams.x = x;
        mParams.y = y;
        if (mAttachedTo != null) {
            mAttachedTo.updateViewLayout(mB.mView, mParams);
        }
    }

    /** Taps still reach the view's click listener; only moves past the touch slop drag it. */
    private class Dragger implements View.OnTouchListener {
        private float mDownX;
        private float mDownY;
        private int mStartX;
        private int mStartY;
        private boolean mDragging;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (mB.mMoveType <= 1) {
                return false;
            }
            float dx = event.getRawX() - mDownX;
            float dy = event.getRawY() - mDownY;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = event.getRawX();
                    mDownY = event.getRawY();
                    mStartX = mParams.x;
                    mStartY = mParams.y;
                    mDragging = false;
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (!mDragging && Math.hypot(dx, dy) < ViewConfiguration.get(v.getContext()).getScaledTouchSlop()) {
                        return false;
                    }
                    mDragging = true;
                    moveTo(mStartX + (int) dx, mStartY + (int) dy);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (!mDragging) {
                        return false;
                    }
                    v.setPressed(false);
                    if (mB.mMoveType >= 3) {
                        slideToSide(v);
                    }
                    return true;
                default:
                    return false;
            }
        }

        private void slideToSide(View v) {
            int target = mParams.x + v.getWidth() / 2 < mScreen.widthPixels / 2 ? 0 : mScreen.widthPixels - v.getWidth();
            ValueAnimator animator = ValueAnimator.ofInt(mParams.x, target).setDuration(mB.mDuration);
            animator.setInterpolator(mB.mInterpolator);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    moveTo((Integer) animation.getAnimatedValue(), mParams.y);
                }
            });
            animator.start();
        }
    }
}
