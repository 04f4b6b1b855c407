/*
 * Builds a CoordinatorLayout that holds the toolbar layout and a caller-supplied layout inflated
 * from a resource id. The constructor creates the container, inflates the toolbar into it, then
 * adds the user view. The user view gets AppBarLayout.ScrollingViewBehavior. Callers take the
 * container and the toolbar through the getters.
 */
package com.rentato.qianbaobusiness.ui.cashier.databill;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentato.qianbaobusiness.R;

public class ToolBarHelper {

    private Context mContext;
    private Toolbar mToolBar;
    private CoordinatorLayout mContentView;
    private LayoutInflater mInflater;
    private View mUserView;

    /**
     * The order matters: the container must exist before either inflation adds children to it, and
     * the toolbar goes in before the user view.
     */
    public ToolBarHelper(Context context, int viewId) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(this.mContext);
        initContentView();
        initToolBar();
        initUserView(viewId);
    }

    private void initContentView() {
        mContentView = new CoordinatorLayout(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mContentView.setLayoutParams(params);
    }

    private void initToolBar(){
        // Inflating with mContentView as root attaches the layout and returns mContentView, so
        // findViewById searches the whole container for the toolbar.
        mToolBar = (Toolbar) mInflater.inflate(R.layout.toolbar,
                mContentView).findViewById(R.id.toolbar);
    }

    private void initUserView(int viewId) {
        // The null root means the view is inflated without a parent, and the match-parent params
        // built below size it instead.
        mUserView = mInflater.inflate(viewId,null);
        CoordinatorLayout.LayoutParams params = new
                CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.setBehavior(new AppBarLayout.ScrollingViewBehavior());
        mContentView.addView(mUserView,params);
    }

    public void setToolBarSize(int size) {
        // This cast throws ClassCastException unless the toolbar's current layout params are
        // FrameLayout.LayoutParams.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mToolBar.getLayoutParams();
        layoutParams.height = size;
        mToolBar.setLayoutParams(layoutParams);
    }

    public CoordinatorLayout getContentView() {
        return mContentView;
    }

    public Toolbar getToolBar() {
        return mToolBar;
    }
}
