/*
 * Wraps a header that an activity already inflated, made of back, title and right TextViews inside
 * a LinearLayout, and configures it through chained calls. Every setter returns this, so calls can
 * be strung together after construction. The constructor sets the title text at once, so all
 * passed views must be non-null. No views are created here; these methods only change text,
 * drawables, colours, visibility and click listeners.
 */
package com.rentato.mobilecashier.utils;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentato.mobilecashier.R;

public class TitleBar{
    private Activity activity;
    private TextView backView;
    private TextView titleView;
    private TextView rightView;
    private LinearLayout headerLayout;

    public TitleBar(Activity activity, String title, TextView back, TextView titleView, TextView right, LinearLayout header) {
        this.activity = activity;
        this.backView = back;
        this.titleView = titleView;
        this.rightView = right;
        this.headerLayout = header;
        this.titleView.setText(title);
    }

    public TitleBar showBackIcon(){
        Drawable back = activity.getResources().getDrawable(R.drawable.ic_title_back);
        // setCompoundDrawables draws nothing for a drawable without bounds, so bounds are set from
        // its minimum size first.
        back.setBounds(0,0,back.getMinimumWidth(),back.getMinimumHeight());
        backView.setCompoundDrawables(back,null,null,null);
        return this;
    }

    /**
     * setTextColor takes a colour value, not a resource id, so callers must pass an already
     * resolved colour.
     */
    public TitleBar setRightColor(int colorRes){
        rightView.setTextColor(colorRes);
        return this;
    }

    public TitleBar setBackIcon(int drawableRes,int direction){
        Drawable back = activity.getResources().getDrawable(drawableRes);
        back.setBounds(0,0,back.getMinimumWidth(),back.getMinimumHeight());
        // Directions follow setCompoundDrawables' argument order: 0 left, 1 top, 2 right, 3
        // bottom. Any other value leaves the existing drawables unchanged.
        switch (direction){
            case 0:
                backView.setCompoundDrawables(back,null,null,null);
                break;
            case 1:
                backView.setCompoundDrawables(null,back,null,null);
                break;
            case 2:
                backView.setCompoundDrawables(null,null,back,null);
                break;
            case 3:
                backView.setCompoundDrawables(null,null,null,back);
                break;
        }
        return this;
    }

    public TitleBar setBackClickListener(View.OnClickListener listener){
        // A null listener installs a default that finishes the activity, so the back button always
        // does something.
        if(listener == null){
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                }
            });
            return this;
        }
        backView.setOnClickListener(listener);
        return this;
    }

    public TitleBar hideBackButton(){
        backView.setVisibility(View.GONE);
        return this;
    }

    public TitleBar setRightText(String r){
        rightView.setText(r);
        return this;
    }

    public TitleBar hide(){
        // Hides the whole header, including the title and right views, not just the back button.
        headerLayout.setVisibility(View.GONE);
        return this;
    }

    public TitleBar setRightClickListener(View.OnClickListener listener){
        // Unlike the back button, a null listener here keeps whatever listener was already set on
        // the right view.
        if(listener == null)
            return this;
        rightView.setOnClickListener(listener);
        return this;
    }
}
