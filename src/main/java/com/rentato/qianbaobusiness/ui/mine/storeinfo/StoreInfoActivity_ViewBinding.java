/*
 * Binds StoreInfoActivity's view fields and its back-button click by id lookups under a root view,
 * and clears them again in unbind. The one-argument constructor uses the window's decor view as
 * that root. unbind nulls every field set here and detaches the click listener. A second unbind
 * call throws.
 */
package com.rentato.qianbaobusiness.ui.mine.storeinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

public class StoreInfoActivity_ViewBinding implements Unbinder {
  private StoreInfoActivity target;

  private View view2131231223;

  @UiThread
  public StoreInfoActivity_ViewBinding(StoreInfoActivity target) {
    // The activity's content must already be set, or the required lookups under the decor view
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreInfoActivity_ViewBinding(final StoreInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRv'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSrl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onViewClicked'");
    // Kept so that unbind can remove the listener from the same view.
    view2131231223 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls finish through onViewClicked once.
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
    StoreInfoActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLlEmpty = null;
    target.mRv = null;
    target.mSrl = null;

    view2131231223.setOnClickListener(null);
    view2131231223 = null;
  }
}
