/*
 * Base class for the cashier screens. It fixes portrait orientation, replaces the support action
 * bar's content with a custom title-bar layout, and creates one progress dialog per screen.
 * Subclasses must call super.onCreate before initTitleBar, because that method reads views from
 * the custom bar created there. showProgress and hideProgress wrap network calls, and requestId
 * holds the creation time in milliseconds as a string.
 */
package com.rentato.mobilecashier.view.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentato.mobilecashier.R;
import com.rentato.mobilecashier.utils.TitleBar;
import com.rentato.mobilecashier.view.dialog.ProgressDialog;

public class BaseActivity extends AppCompatActivity {

    private Dialog              progressDialog;
    protected String            requestId;
    private TextView            titleLeft;
    private TextView            titleCenter;
    private TextView            titleRight;
    private View                titleBarView;

    /**
     * Finds the left, centre and right text views and the divider in the custom bar, and wraps
     * them in a TitleBar for chained setup such as showBackIcon followed by setBackClickListener.
     */
    protected TitleBar initTitleBar(String title) {
        titleLeft = (TextView) titleBarView.findViewById(R.id.tv_left);
        titleCenter = (TextView) titleBarView.findViewById(R.id.tv_center);
        titleRight = (TextView) titleBarView.findViewById(R.id.tv_right);
        LinearLayout lineLayout = (LinearLayout) titleBarView.findViewById(R.id.lv_line);
        return new TitleBar(this, title, titleLeft, titleCenter, titleRight, lineLayout);
    }

    protected void showProgress() {
        // Does nothing if the dialog was never created. hideProgress also skips a dialog that is
        // not showing, so repeated hide calls have no effect.
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    public void setCustomTitleBar(ActionBar actionBar, int layoutResID) {
        // A null bar is ignored here. Otherwise the layout is inflated with no parent and
        // installed as the bar's custom view at full width and height.
        if (actionBar != null) {
            actionBar.setTitle("");
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
            View customView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutResID,
                    null);
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.MATCH_PARENT);
            actionBar.setCustomView(customView, params);
        }
    }

    protected void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        requestId = System.currentTimeMillis() + "";
        // The theme must supply a support action bar, because actionBar is used below without a
        // null check.
        ActionBar actionBar = getSupportActionBar();
        setCustomTitleBar(actionBar, R.layout.layout_titlebar);
        actionBar.setElevation(0);
        titleBarView = actionBar.getCustomView();
        // The dialog is kept for reuse by showProgress and hideProgress for the life of the
        // screen.
        progressDialog = ProgressDialog.showProgress(this, "加载中...");
    }

}
