/*
 * A PopupWindow that fades the host activity's window while the popup is shown. Each show call
 * starts a 360 ms animator that lowers the activity window's alpha from 1 to animScale, and
 * dismiss starts a 320 ms animator that raises it back to 1. The constructor stores the context,
 * and setWindowAlpha casts it to Activity, so the caller must pass an Activity. The stored
 * background and the outside-touch flag are linked: the background is installed only while outside
 * touches are allowed, and a transparent one is created when none was given. Setting a content
 * view measures it and makes the Back key dismiss the popup.
 */
package com.rentato.mobilecashier.view.widgets;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class AnimatedPopupWindow extends PopupWindow {
    /**
     * Returned by getContext; setWindowAlpha casts it to Activity, so any other Context type
     * throws ClassCastException on the first show or dismiss.
     */
    private Context context;

    /**
     * Lowest window alpha reached while the popup is up: the show animator runs 1 to 0.88 and the
     * dismiss animator runs 0.88 to 1.
     */
    private float animScale = 0.88f;
    /**
     * Remembered across setOutsideTouchable calls so the drawable can be removed and put back; it
     * stays null until it is set or outside touches are turned on.
     */
    private Drawable background;

    private void setupKeyListener(View contentView) {
        if (contentView != null) {
            // The view must be focusable, including in touch mode, or it never receives the Back
            // key event below.
            contentView.setFocusable(true);
            contentView.setFocusableInTouchMode(true);
            contentView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dismiss();
                        // Returning true consumes Back so the activity does not also handle it;
                        // every other key is passed on.
                        return true;
                    } else {
                        return false;
                    }
                }
            });
        }
    }

    private void setupPopup() {
        setAnimationStyle(android.R.style.Animation_Dialog);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Goes through the override below; no background is set yet, so this installs a
        // transparent ColorDrawable.
        setOutsideTouchable(true);
        // Focus lets the popup's content view take key events, which the Back listener relies on.
        setFocusable(true);
    }

    /**
     * Changes the alpha of the whole activity window, not the popup; every animation frame calls
     * this.
     */
    private void setWindowAlpha(float alpha) {
        Activity activity = (Activity) getContext();
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        window.setAttributes(params);
    }

    private ValueAnimator createShowAnimator() {
        // The animated value is used directly as the window alpha, falling from 1 to animScale
        // over 360 ms, so the activity behind the popup settles at 0.88.
        ValueAnimator animator = ValueAnimator.ofFloat(1f, animScale);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                setWindowAlpha(alpha);
            }
        });
        animator.setDuration(360);
        return animator;
    }

    private ValueAnimator createDismissAnimator() {
        // Runs the same path in reverse over 320 ms, ending at alpha 1 so the activity is fully
        // opaque again.
        ValueAnimator animator = ValueAnimator.ofFloat(animScale, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                setWindowAlpha(alpha);
            }
        });
        animator.setDuration(320);
        return animator;
    }

    public AnimatedPopupWindow(Context context) {
        // No content view or size is given here; setupPopup sets WRAP_CONTENT and the content
        // arrives through setContentView.
        super();
        this.context = context;
        setupPopup();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The popup closes at once; only the activity window's fade back to full alpha runs
        // afterward.
        createDismissAnimator().start();
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        this.background = background;
        // Re-applying the current flag decides whether the new drawable is actually installed: it
        // is shown only when outside touches are allowed.
        setOutsideTouchable(isOutsideTouchable());
    }

    @Override
    public void setContentView(View contentView) {
        if (contentView != null) {
            // Measuring with UNSPECIFIED gives the view its natural size before it is attached. A
            // null view is ignored: it is neither set nor given a Back key listener.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            super.setContentView(contentView);
            setupKeyListener(contentView);
        }
    }

    @Override
    public void setOutsideTouchable(boolean touchable) {
        super.setOutsideTouchable(touchable);
        Drawable drawable = null;
        if (touchable) {
            if (background == null) {
                background = new ColorDrawable(Color.TRANSPARENT);
            }
            drawable = background;
        }
        // Example: with touchable false the popup background becomes null even if a drawable was
        // stored; with true and none stored, a transparent drawable is created and kept.
        super.setBackgroundDrawable(drawable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
        // Each show overload shows the popup first and then starts a new fade animator; the same
        // pattern repeats in the three overloads below.
        createShowAnimator().start();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        super.showAsDropDown(anchor, xoff, yoff);
        createShowAnimator().start();
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        createShowAnimator().start();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        createShowAnimator().start();
    }
}
