/*
 * Butter Knife binding for SettlementActivity. It fills each @BindView field from the view tree
 * and routes clicks on seven views to the activity's OnClick, matching that method's @OnClick id
 * list. The one-argument constructor uses the window's decor view as the root, so lookups search
 * the whole window. Every clickable view is also kept in a field of this class so that unbind can
 * detach its listener. unbind clears the activity's view fields and those listeners, and it may
 * run only once.
 */
package com.rentato.qianbaobusiness.ui.cashier;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

public class SettlementActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null by unbind, and that null is how a second unbind is
   * detected.
   */
  private SettlementActivity target;

  /**
   * These seven fields hold the clickable views only so that unbind can remove their listeners
   * after the activity's own fields are cleared.
   */
  private View toolbarBackView;
  private View rightTextView;
  private View tvRuleTextView;
  private View tvWayTextView;
  private View tvSearchTextView;
  private View relToJumpView;
  private View tvAllTextView;

  @UiThread
  public SettlementActivity_ViewBinding(SettlementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementActivity_ViewBinding(final SettlementActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout. The description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'OnClick'");
    // castView checks that the view found really is a RelativeLayout before it is assigned.
    target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
    toolbarBackView = view;
    // The debouncing listener drops further clicks until the main thread resets it, so a quick
    // double tap opens one screen rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view. OnClick switches on its id to choose the screen to open.
        target.OnClick(p0);
      }
    });
    // Views without click handling are found and type-checked in one step, and no extra reference
    // is kept.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'OnClick'");
    target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule_text, "field 'tvRuleText' and method 'OnClick'");
    target.tvRuleText = Utils.castView(view, R.id.tv_rule_text, "field 'tvRuleText'", TextView.class);
    tvRuleTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_way_text, "field 'tvWayText' and method 'OnClick'");
    target.tvWayText = Utils.castView(view, R.id.tv_way_text, "field 'tvWayText'", TextView.class);
    tvWayTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_text, "field 'tvSearchText' and method 'OnClick'");
    target.tvSearchText = Utils.castView(view, R.id.tv_search_text, "field 'tvSearchText'", TextView.class);
    tvSearchTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // These five views are display-only and are bound without listeners.
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.tv_settle_date = Utils.findRequiredViewAsType(source, R.id.tv_settle_date, "field 'tv_settle_date'", TextView.class);
    target.relSelData = Utils.findRequiredViewAsType(source, R.id.rel_sel_data, "field 'relSelData'", RelativeLayout.class);
    target.balanceCount = Utils.findRequiredViewAsType(source, R.id.balance_count, "field 'balanceCount'", TextView.class);
    target.balanceRightArraw = Utils.findRequiredViewAsType(source, R.id.balance_right_arraw, "field 'balanceRightArraw'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rel_to_jump, "field 'relToJump' and method 'OnClick'");
    target.relToJump = Utils.castView(view, R.id.rel_to_jump, "field 'relToJump'", RelativeLayout.class);
    relToJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_text, "field 'tvAllText' and method 'OnClick'");
    target.tvAllText = Utils.castView(view, R.id.tv_all_text, "field 'tvAllText'", TextView.class);
    tvAllTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.swipeAll = Utils.findRequiredViewAsType(source, R.id.swipe_all, "field 'swipeAll'", SwipeRefreshLayout.class);
    target.recyAll = Utils.findRequiredViewAsType(source, R.id.recy_all, "field 'recyAll'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettlementActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the individual fields so that the state is marked as unbound
    // first.
    this.target = null;

    // Nulling the activity's fields drops its references to the views of the layout it was bound
    // to.
    target.toolbarBack = null;
    target.toolbarTitle = null;
    target.rightText = null;
    target.tvRuleText = null;
    target.tvWayText = null;
    target.tvSearchText = null;
    target.tvPrompt = null;
    target.tv_settle_date = null;
    target.relSelData = null;
    target.balanceCount = null;
    target.balanceRightArraw = null;
    target.relToJump = null;
    target.tvAllText = null;
    target.swipeAll = null;
    target.recyAll = null;

    // Each listener captures the activity through the final target parameter, so removing it
    // ensures the views no longer reach the activity.
    toolbarBackView.setOnClickListener(null);
    toolbarBackView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
    tvRuleTextView.setOnClickListener(null);
    tvRuleTextView = null;
    tvWayTextView.setOnClickListener(null);
    tvWayTextView = null;
    tvSearchTextView.setOnClickListener(null);
    tvSearchTextView = null;
    relToJumpView.setOnClickListener(null);
    relToJumpView = null;
    tvAllTextView.setOnClickListener(null);
    tvAllTextView = null;
  }
}
