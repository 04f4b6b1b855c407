/*
 * Activity base that wraps every content layout with a custom toolbar and routes toolbar taps to
 * abstract subclass hooks. setContentView(int) builds the wrapper through ToolBarHelper, keeps the
 * title, subtitle, right icon, right text and navigation views, then installs the wrapped view and
 * its click listeners. Most setters below work on those kept views, so they depend on
 * setContentView(int) having run first. The title setters check for null, but the icon and
 * right-text setters do not.
 */
package com.rentato.qianbaobusiness.ui.cashier.databill;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentato.qianbaobusiness.R;

public abstract class BaseToolBarActivity extends BaseCommActivity {

    private ToolBarHelper mToolBarHelper;
    public Toolbar toolbar;
    private TextView subtitle;
    private TextView title,right_text;
    private ImageView navigation;
    /**
     * The right-hand icon in the toolbar; both it and right_text lead to rightClick.
     */
    ImageView iv;

    protected abstract void initToolBar();

    protected abstract void titleClick();

    protected abstract void subtitleClick();

    protected abstract boolean isClickable();

    protected abstract void rightClick();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initToolBar runs only after super.onCreate has returned.
        initToolBar();
    }


    @Override
    public void setContentView(int layoutResID) {
        // The helper receives the layout id; its toolbar and content view are read back right
        // after.
        mToolBarHelper = new ToolBarHelper(this, layoutResID);
        toolbar = mToolBarHelper.getToolBar();
        title = toolbar.findViewById(R.id.title);
        subtitle = toolbar.findViewById(R.id.subtitle);
        // A View argument selects the View overload of setContentView, not this int overload, so
        // there is no recursion.
        setContentView(mToolBarHelper.getContentView());
        toolbar.setBackgroundColor(getResources().getColor(R.color.app_white));
        // The subclass hook runs after the toolbar is attached and set to white, but before the
        // icons and right text get their listeners.
        onCreateCustomToolBar(toolbar);
        iv = toolbar.findViewById(R.id.right_swip_icon);
        right_text=(TextView)toolbar.findViewById(R.id.right_text);
        navigation = toolbar.findViewById(R.id.navigation_icon);
        // The icon and the text both call rightClick, so a subclass cannot tell which one was
        // tapped.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightClick();
            }
        });
        right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rightClick();
            }
        });
        // isClickable is read only once, here; if it returns false the title and subtitle never
        // get listeners, and setTitleClickable cannot add them later.
        if (isClickable()) {
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    titleClick();
                }
            });
            subtitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    subtitleClick();
                }
            });
        }
        navigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon finishes the activity unless OnNavigationClick is
                // overridden.
                OnNavigationClick(v);
            }
        });
    }

    /**
     * Override this method and customize toolBar in sub activities
     *
     * @param toolbar
     */
    public void onCreateCustomToolBar(Toolbar toolbar) {
        // Removes the toolbar's start and end content insets; an override that skips super keeps
        // the default insets.
        toolbar.setContentInsetsRelative(0, 0);
    }

    protected void setDisplayHomeAsUpEnabled(boolean showHomeAsUp) {
        getSupportActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    protected void setDisplayShowHomeEnabled(boolean showHome) {
        getSupportActionBar().setDisplayShowHomeEnabled(showHome);
    }

    protected void setDisplayShowTitleEnabled(boolean showTitle) {
        getSupportActionBar().setDisplayShowTitleEnabled(showTitle);
    }

    protected void setDisplayShowCustomEnabled(boolean showCustom) {
        getSupportActionBar().setDisplayShowCustomEnabled(showCustom);
    }

    /**
     * setBackgroundColor
     */
    protected void setToolBarBackgroundColor(int colorResId) {
        // Takes a color resource id, not a color value.
        toolbar.setBackgroundColor(getResources().getColor(colorResId));
    }

    /**
     * setBackground
     */
    protected void setToolBarBackground(int Resource) {
        // Below API 16 this call does nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            toolbar.setBackground(getResources().getDrawable(Resource));
        }
    }

    protected void setNavigationIcon(int resId) {
        navigation.setImageResource(resId);
    }
    protected void hideNagationIcon(){
       navigation.setVisibility(View.GONE);
    }

    protected void setNavigationIcon(Drawable drawable) {
        navigation.setImageDrawable(drawable);
    }

    protected void OnNavigationClick(View v) {
        finish();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    protected void hideToolbar() {
        toolbar.setVisibility(View.GONE);
    }

    protected void showToolbar() {
        toolbar.setVisibility(View.VISIBLE);
    }

    protected void setToolBarTitle(int resId) {
        setToolBarTitle(getString(resId));
    }

    protected void setToolBarSubtitle(int resId) {
        setToolBarSubtitle(getString(resId));
    }

    protected void setToolBarTitle(CharSequence title) {
        // A null title is ignored and the old text stays; setting text also shows a title that was
        // GONE.
        if (title == null) return;
        if (this.title != null) {
            this.title.setText(title);
            if (this.title.getVisibility() == View.GONE)
                this.title.setVisibility(View.VISIBLE);
        }
    }

    /**设置标题字体颜色*/
    protected void setToolBarTitleColor(int color){
        if(title!=null){
            title.setTextColor(getResources().getColor(color));
        }
    }
    /**标题背景*/
    protected void setToolBarTitleBackground(@DrawableRes int res){
        if(title!=null){
            title.setBackgroundResource(res);
        }
    }
    protected void setToolBarSubtitle(CharSequence subtitle) {
        // A null subtitle is ignored; otherwise the text is set and a GONE subtitle is shown.
        if (subtitle == null) return;
        if (this.subtitle.getVisibility() == View.GONE)
            this.subtitle.setVisibility(View.VISIBLE);
        if (this.subtitle != null) {
            this.subtitle.setText(subtitle);
            if (this.subtitle.getVisibility() == View.GONE)
                this.subtitle.setVisibility(View.VISIBLE);
        }
    }
    /**设置下标题字体颜色*/
    protected void setToolBarSubtitleColor(int color){
        if(subtitle!=null){
            // Changing the color also shows a subtitle that was hidden.
            if (subtitle.getVisibility()==View.GONE){
                subtitle.setVisibility(View.VISIBLE);
            }

            subtitle.setTextColor(getResources().getColor(color));
        }
    }
    /**下标题背景*/
    protected void setToolBarSubtitleBackground(@DrawableRes int res){
        if(subtitle!=null){
            if (subtitle.getVisibility()==View.GONE){
                subtitle.setVisibility(View.VISIBLE);
            }
                 subtitle.setBackgroundResource(res);
        }

    }
    /**设置右上角Icon resid是否显示*/
    protected void setRightIcon(int resid, boolean isShow){
        // With isShow false the icon is hidden and resid is ignored; with true it is shown with
        // that image.
        if(!isShow){
            iv.setVisibility(View.GONE);
            return;
        }
        if(iv!=null){
            iv.setVisibility(View.VISIBLE);
            iv.setImageResource(resid);
        }

    }
    /**设置右上角Icon resid是否显示*/
    protected void setRightIcon(Drawable drawable,boolean isShow){
        if(!isShow){
            iv.setVisibility(View.GONE);
            return;
        }
        // This overload sets the view background, not its image, and below API 16 a shown icon
        // keeps its old look.
        if(iv!=null&&Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            iv.setVisibility(View.VISIBLE);
            iv.setBackground(drawable);
        }

    }

    /**显示右上角view*/
    protected void showRightIcon(){
        iv.setVisibility(View.VISIBLE);
    }
    /**设置右上角Icon*/
    protected void setRightIcon(int id){
        // Changes the image only; the icon stays hidden until showRightIcon is called.
        Drawable iconDrawable = getResources().getDrawable(id);
        iv.setImageDrawable(iconDrawable);
    }

    /**隐藏右上角Icon*/
    protected void hideRightIcon(){
        iv.setVisibility(View.GONE);
    }

    /**显示右上角文字*/
    protected void showRightText(){
        right_text.setVisibility(View.VISIBLE);
    }
    /**隐藏右边的文字*/
    protected void hideRightText(){
        right_text.setVisibility(View.GONE);
    }
    /**点击的时候是否可用*/
    protected void setTitleClickable(boolean isable){
        // Enabled and clickable are set together, but they only matter where setContentView
        // attached a listener.
        title.setEnabled(isable);
        title.setClickable(isable);
    }
    /**点击的时候是否可用*/
    protected void setSubtitleClickable(boolean isable){
        subtitle.setEnabled(isable);
        subtitle.setClickable(isable);

    }
    /**
     * Sets the text without changing visibility; use showRightText to reveal it.
     */
    protected void setRight_text(String text){
        right_text.setText(text);
    }
    /**设置字体颜色*/
    protected void setRight_textColor(int color){
        right_text.setTextColor(getResources().getColor(color));
    }
}
