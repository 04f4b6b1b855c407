/*
 * Wires the "mine" fragment to its inflated layout. The constructor looks up each view by resource
 * id inside the given root, stores it into the fragment's package-visible fields, and attaches
 * click listeners that all forward to the fragment's single onViewClicked(View) handler. The
 * clickable views are also kept in this object's own fields so unbind() can detach their listeners
 * later. Calls must come in order: construct once while the fragment's view exists, then call
 * unbind() when that view goes away; a second unbind() throws.
 */
package com.rentato.qianbaobusiness.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.rentato.qianbaobusiness.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind() sets it to null, and that null is how a repeated unbind() is
   * detected.
   */
  private MineFragment target;

  /**
   * These eleven clickable views are held only so unbind() can remove their listeners. The
   * fl_manager view is held only here, because the fragment has no field for it.
   */
  private View rlHeadClick;
  private View flSettlementClick;
  private View flRepaymentClick;
  private View flInfoClick;
  private View flContractsClick;
  private View flHelpClick;
  private View flAboutClick;
  private View flSettingClick;
  private View flQrCodeClick;
  private View flDepositClick;
  private View flManagerClick;

  /**
   * Every lookup is required. If the layout lacks any of these ids, or a view has the wrong class,
   * the ButterKnife helpers throw and binding stops there, so the layout and this list must change
   * together. The quoted strings only feed those error messages.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks up and casts in one step; it is used for views that need a
    // field but no listener.
    target.mTvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'mTvNotify'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", RoundedImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvStoreCount = Utils.findRequiredViewAsType(source, R.id.tv_store_count, "field 'mTvStoreCount'", TextView.class);
    // A view with both a field and a click handler is fetched once, cast into its field,
    // remembered for unbind(), and then given its listener. The same four steps repeat for each
    // block down to fl_deposit.
    view = Utils.findRequiredView(source, R.id.rl_head, "field 'mRlHead' and method 'onViewClicked'");
    target.mRlHead = Utils.castView(view, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    rlHeadClick = view;
    // Each listener passes the clicked view through, so the fragment's one handler must tell the
    // views apart, for example by id. ButterKnife's debouncing base class drops further clicks
    // until the re-enable it posts to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_settlement, "field 'mFlSettlement' and method 'onViewClicked'");
    target.mFlSettlement = Utils.castView(view, R.id.fl_settlement, "field 'mFlSettlement'", FrameLayout.class);
    flSettlementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_repayment, "field 'mFlRepayment' and method 'onViewClicked'");
    target.mFlRepayment = Utils.castView(view, R.id.fl_repayment, "field 'mFlRepayment'", FrameLayout.class);
    flRepaymentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_info, "field 'mFlInfo' and method 'onViewClicked'");
    target.mFlInfo = Utils.castView(view, R.id.fl_info, "field 'mFlInfo'", FrameLayout.class);
    flInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_contracts, "field 'mFlContracts' and method 'onViewClicked'");
    target.mFlContracts = Utils.castView(view, R.id.fl_contracts, "field 'mFlContracts'", FrameLayout.class);
    flContractsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_help, "field 'mFlHelp' and method 'onViewClicked'");
    target.mFlHelp = Utils.castView(view, R.id.fl_help, "field 'mFlHelp'", FrameLayout.class);
    flHelpClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_about, "field 'mFlAbout' and method 'onViewClicked'");
    target.mFlAbout = Utils.castView(view, R.id.fl_about, "field 'mFlAbout'", FrameLayout.class);
    flAboutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_setting, "field 'mFlSetting' and method 'onViewClicked'");
    target.mFlSetting = Utils.castView(view, R.id.fl_setting, "field 'mFlSetting'", FrameLayout.class);
    flSettingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_qr_code, "field 'mFlQrCode' and method 'onViewClicked'");
    target.mFlQrCode = Utils.castView(view, R.id.fl_qr_code, "field 'mFlQrCode'", FrameLayout.class);
    flQrCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_deposit, "field 'mFlDeposit' and method 'onViewClicked'");
    target.mFlDeposit = Utils.castView(view, R.id.fl_deposit, "field 'mFlDeposit'", FrameLayout.class);
    flDepositClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_message = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tv_message'", TextView.class);
    target.tv_deal = Utils.findRequiredViewAsType(source, R.id.tv_deal, "field 'tv_deal'", TextView.class);
    // fl_manager gets only a listener, and its description names the method alone, because the
    // fragment has no field to receive the view.
    view = Utils.findRequiredView(source, R.id.fl_manager, "method 'onViewClicked'");
    flManagerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Reading and nulling this.target first makes a second call fail at once with
    // IllegalStateException instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the old view hierarchy be collected while the
    // fragment object itself lives on.
    target.mTvNotify = null;
    target.mIvHead = null;
    target.mTvName = null;
    target.mTvPosition = null;
    target.mTvDesc = null;
    target.mTvStoreCount = null;
    target.mRlHead = null;
    target.mFlSettlement = null;
    target.mFlRepayment = null;
    target.mFlInfo = null;
    target.mFlContracts = null;
    target.mFlHelp = null;
    target.mFlAbout = null;
    target.mFlSetting = null;
    target.mFlQrCode = null;
    target.mFlDeposit = null;
    target.tv_message = null;
    target.tv_deal = null;

    // Listeners are removed because each anonymous listener holds the fragment; the views are then
    // dropped so this binding keeps no view alive.
    rlHeadClick.setOnClickListener(null);
    rlHeadClick = null;
    flSettlementClick.setOnClickListener(null);
    flSettlementClick = null;
    flRepaymentClick.setOnClickListener(null);
    flRepaymentClick = null;
    flInfoClick.setOnClickListener(null);
    flInfoClick = null;
    flContractsClick.setOnClickListener(null);
    flContractsClick = null;
    flHelpClick.setOnClickListener(null);
    flHelpClick = null;
    flAboutClick.setOnClickListener(null);
    flAboutClick = null;
    flSettingClick.setOnClickListener(null);
    flSettingClick = null;
    flQrCodeClick.setOnClickListener(null);
    flQrCodeClick = null;
    flDepositClick.setOnClickListener(null);
    flDepositClick = null;
    flManagerClick.setOnClickListener(null);
    flManagerClick = null;
  }
}
