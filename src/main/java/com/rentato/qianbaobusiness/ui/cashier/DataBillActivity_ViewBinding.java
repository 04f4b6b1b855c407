/*
 * Connects DataBillActivity's bound fields and its OnClick handler to views in the inflated
 * layout. Every lookup is required, so an id that is missing or has the wrong widget type fails
 * when the binding is constructed. toolbar_back also gets a debouncing click listener that
 * forwards to target.OnClick. unbind nulls every field, detaches that listener, and throws if it
 * is called a second time.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

public class DataBillActivity_ViewBinding implements Unbinder {
  private DataBillActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View toolbarBackView;

  @UiThread
  public DataBillActivity_ViewBinding(DataBillActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataBillActivity_ViewBinding(final DataBillActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'OnClick'");
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    toolbarBackView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap finishes the activity
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.dataBillCalendarAmountTv = Utils.findRequiredViewAsType(source, R.id.data_bill_calendar_amount_tv, "field 'dataBillCalendarAmountTv'", TextView.class);
    target.dataBillCalendarTv = Utils.findRequiredViewAsType(source, R.id.data_bill_calendar_tv, "field 'dataBillCalendarTv'", TextView.class);
    target.tv_weixin_money = Utils.findRequiredViewAsType(source, R.id.tv_weixin_money, "field 'tv_weixin_money'", TextView.class);
    target.tv_polymerized_money = Utils.findRequiredViewAsType(source, R.id.tv_polymerized_money, "field 'tv_polymerized_money'", TextView.class);
    target.tv_qianbao_money = Utils.findRequiredViewAsType(source, R.id.tv_qianbao_money, "field 'tv_qianbao_money'", TextView.class);
    target.data_bill_screen_rv = Utils.findRequiredViewAsType(source, R.id.data_bill_screen_rv, "field 'data_bill_screen_rv'", ListView.class);
    target.layout_empty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layout_empty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataBillActivity target = this.target;
    // target is set to null just below, so a second unbind lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.dataBillCalendarAmountTv = null;
    target.dataBillCalendarTv = null;
    target.tv_weixin_money = null;
    target.tv_polymerized_money = null;
    target.tv_qianbao_money = null;
    target.data_bill_screen_rv = null;
    target.layout_empty = null;

    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
  }
}
