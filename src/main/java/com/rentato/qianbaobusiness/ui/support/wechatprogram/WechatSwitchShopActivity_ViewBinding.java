/*
 * Wires a WechatSwitchShopActivity to its layout. The constructor fills the activity's title
 * TextView and RecyclerView fields and sends clicks on the back toolbar icon to onViewClicked.
 * unbind releases all three. A binding can be undone only once: unbind clears target, and a second
 * call throws.
 */
package com.rentato.qianbaobusiness.ui.support.wechatprogram;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

public class WechatSwitchShopActivity_ViewBinding implements Unbinder {
  private WechatSwitchShopActivity target;

  private View backToolbarView;

  @UiThread
  public WechatSwitchShopActivity_ViewBinding(WechatSwitchShopActivity target) {
    // Looks up the ids anywhere in the activity's window decor view, so they only need to exist
    // somewhere in the inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WechatSwitchShopActivity_ViewBinding(final WechatSwitchShopActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onViewClicked'");
    backToolbarView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatSwitchShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRv = null;

    // Detaching the listener lets the view drop the anonymous listener, which holds a reference to
    // the activity.
    backToolbarView.setOnClickListener(null);
    backToolbarView = null;
  }
}
