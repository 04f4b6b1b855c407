/*
 * Colours drawables through tint lists. setDrawableTintColor tints a drawable it is given.
 * setImageTintColor loads a drawable resource, builds a ColorStateList and a StateListDrawable
 * from the optional per-state colours, and sets the tinted result on an ImageView.
 */
package com.welrevo.widget.tintimage;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class TintUtils {

    /**
     * 给Drawable着色
     *
     * @param drawable       Drawable
     * @param colorStateList ColorStateList
     * @param mode           PorterDuff.Mode 为空不处理
     * @return 着色后的Drawable
     */
    public static Drawable setDrawableTintColor(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        // Wrapping and then mutating keeps the tint from spreading to other drawables that share
        // the same constant state, such as other loads of the same resource. Callers must use the
        // returned drawable, not the argument.
        drawable = DrawableCompat.wrap(drawable);
        drawable = drawable.mutate();
        // A null mode leaves the drawable's current tint mode in place.
        if (mode != null) {
            DrawableCompat.setTintMode(drawable, mode);
        }
        DrawableCompat.setTintList(drawable, colorStateList);
        return drawable;
    }

    /**
     * 给ImageView着色。
     *
     * @param context  必要
     * @param resId    必要
     * @param defaultColorInt     默认状态颜色 ， Color.parseColor("#FF0000")
     * @param pressedColor        按下状态颜色 ， 为空不处理
     * @param disableColor        不可用状态颜色 ，  为空不处理
     * @param selectedColor       选中状态颜色 ，为空不处理
     * @param mode PorterDuff.Mode
     */
    public static void setImageTintColor(Context context, ImageView imageView, @DrawableRes int resId, @ColorInt Integer defaultColorInt, @ColorInt Integer pressedColor,
                                         @ColorInt Integer disableColor, @ColorInt Integer selectedColor, PorterDuff.Mode mode) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        List<int[]> colorList = new ArrayList<>();
        List<Integer> colorIntList = new ArrayList<>();
        // Order matters because the first matching spec wins. Disabled is checked before pressed
        // and selected, and the empty default spec goes last because it matches every state.
        // Example: pressed red and default grey give specs [[pressed],[]] with colours [red,
        // grey], so a pressed view is red and any other is grey.
        if (disableColor != null) {
            // A negated attribute matches when the state is absent, so this spec means "not
            // enabled".
            colorList.add(new int[]{-android.R.attr.state_enabled});
            colorIntList.add(disableColor);
        }
        if (pressedColor != null) {
            colorList.add(new int[]{android.R.attr.state_pressed});
            colorIntList.add(pressedColor);
        }
        if (selectedColor != null) {
            colorList.add(new int[]{android.R.attr.state_selected});
            colorIntList.add(selectedColor);
        }
        if (defaultColorInt != null) {
            colorList.add(new int[]{});
            colorIntList.add(defaultColorInt);
        }
        // When every colour is null, the resource drawable is set on the view untinted.
        if (!colorIntList.isEmpty()) {
            int count = colorIntList.size();
            int[][] colors = new int[count][];
            colorList.toArray(colors);
            int[] colorInt = new int[count];
            for (int i = 0; i < count; i++) {
                colorInt[i] = colorIntList.get(i);
            }
            ColorStateList colorStateList = new ColorStateList(colors, colorInt);
            StateListDrawable stateDrawable = new StateListDrawable();
            // Every state maps to the same drawable; only the tint list changes the colour per
            // state.
            for (int i = 0; i < count; i++) {
                stateDrawable.addState(colors[i], drawable);
            }
            Drawable.ConstantState constantState = stateDrawable.getConstantState();
            // Takes a fresh copy from the constant state when one exists and otherwise uses the
            // list itself, then wraps and mutates it as setDrawableTintColor does.
            drawable = constantState != null ? constantState.newDrawable() : stateDrawable;
            drawable = DrawableCompat.wrap(drawable);
            drawable = drawable.mutate();
            DrawableCompat.setTintMode(drawable, mode);
            DrawableCompat.setTintList(drawable, colorStateList);
        }
        imageView.setImageDrawable(drawable);
    }


}
