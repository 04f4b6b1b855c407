/*
 * Switches which of four views (loading, content, empty, error) is shown, either at once or with
 * property animations. Every method is static and takes the same four views. showLoading hides the
 * other three immediately, showErrorView and showEmptyView fade their target in while the loading
 * view fades out, and showContent cross-fades the loading and content views while sliding both
 * upward. Each animated path ends by hiding the loading view and restoring its alpha to 1, so a
 * later showLoading can show it without resetting any properties.
 */
package com.telterel.mvp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.view.View;

import com.welrevo.utils.DisplayUtils;

/**
 * 加载、内容、空、错误视图的切换显示及动画
 */
public class BaseLceAnimator {
    /**
     * Keeps the class from being instantiated, since every member is static.
     */
    private BaseLceAnimator() {
    }

    /**
     * Shows the loading view and hides the others.
     *
     * @param loadingView The loading view
     * @param contentView The content view
     * @param emptyView   The empty view
     * @param errorView   The error view
     */
    public static void showLoading(@NonNull View loadingView, @NonNull final View contentView,
                                   @NonNull final View emptyView, @NonNull final View errorView) {
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        // Alpha is not set here; this relies on the animated methods having restored the loading
        // view's alpha to 1 when they finished.
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Show view with an animation;
     *
     * @param loadingView The loading view
     * @param contentView The content view
     * @param emptyView   The empty view
     * @param errorView   The error view
     */
    public static void showErrorView(@NonNull final View loadingView, @NonNull final View contentView,
                                     @NonNull final View emptyView, final View errorView) {
        // Only the error and loading views take part in the fade; content and empty are hidden at
        // once.
        contentView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);

        Resources resources = loadingView.getResources();

        final AnimatorSet animatorSet = new AnimatorSet();
        // With a single value, each animator starts from the view's current alpha, so an error
        // view already at alpha 1 just appears while the loading view fades from its current alpha
        // to 0.
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(errorView, View.ALPHA, 1.0f),
                ObjectAnimator.ofFloat(loadingView, View.ALPHA, 0.0f));

        // Duration comes from the platform's short animation time resource.
        animatorSet.setDuration(resources.getInteger(android.R.integer.config_shortAnimTime));

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // The error view is made visible when the animation starts, so its fade is drawn
                // even if it was GONE before.
                errorView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Hiding the view and then restoring alpha 1 leaves it ready to be shown opaque by
                // showLoading.
                loadingView.setVisibility(View.GONE);
                loadingView.setAlpha(1);
            }
        });

        animatorSet.start();
    }

    /**
     * Show view with an animation
     *
     * @param loadingView The loading view
     * @param contentView The content view
     * @param emptyView   The empty view
     * @param errorView   The error view
     */
    public static void showEmptyView(@NonNull final View loadingView, @NonNull final View contentView,
                                     @NonNull final View emptyView, final View errorView) {
        contentView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        Resources resources = loadingView.getResources();

        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(emptyView, View.ALPHA, 1.0f),
                ObjectAnimator.ofFloat(loadingView, View.ALPHA, 0.0f));

        // Unlike the error path, the empty view uses the platform's long animation time.
        animatorSet.setDuration(resources.getInteger(android.R.integer.config_longAnimTime));

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                loadingView.setVisibility(View.GONE);
                loadingView.setAlpha(1);
            }
        });

        animatorSet.start();
    }

    /**
     * Cross-fade animation between the progress and content views
     *
     * @param loadingView The loading view
     * @param contentView the content view
     * @param emptyView   The empty view
     * @param errorView   The error view
     */
    public static void showContent(@NonNull final View loadingView, @NonNull final View contentView,
                                   @NonNull final View emptyView, @NonNull final View errorView) {
        // If the content is already showing, the others are simply hidden, so refreshing content
        // does not replay the fade and slide.
        if (contentView.getVisibility() == View.VISIBLE) {
            emptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
        } else {

            emptyView.setVisibility(View.GONE);
            errorView.setVisibility(View.GONE);
            Resources resources = loadingView.getResources();

            // The slide distance is 40 dp converted to pixels for the current display.
            final int translation = DisplayUtils.dp2px(40);

            final AnimatorSet animatorSet = new AnimatorSet();
            // Content fades 0→1 while moving from +translation up to 0, and loading fades 1→0
            // while moving from 0 up to -translation, so both drift upward together; for example,
            // if translation is 120 px, content starts 120 px below its place and loading ends 120
            // px above.
            animatorSet.playTogether(
                    ObjectAnimator.ofFloat(contentView, View.ALPHA, 0f, 1.0f),
                    ObjectAnimator.ofFloat(contentView, View.TRANSLATION_Y, translation, 0f),
                    ObjectAnimator.ofFloat(loadingView, View.ALPHA, 1.0f, 0f),
                    ObjectAnimator.ofFloat(loadingView, View.TRANSLATION_Y, 0f, -translation));
            animatorSet.setDuration(resources.getInteger(android.R.integer.config_shortAnimTime));

            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    contentView.setTranslationY(0);
                    loadingView.setTranslationY(0);
                    // Content must be visible from the first frame or its fade-in would not be
                    // drawn.
                    contentView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hides the loading view and restores its alpha and both translations, so both
                    // views sit at their layout positions for the next switch.
                    loadingView.setVisibility(View.GONE);
                    loadingView.setAlpha(1);
                    contentView.setTranslationY(0);
                    loadingView.setTranslationY(0);
                }
            });

            animatorSet.start();
        }
    }
}
