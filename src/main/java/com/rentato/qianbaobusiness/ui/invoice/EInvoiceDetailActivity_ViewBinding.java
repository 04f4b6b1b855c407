/*
 * Connects the eleven view fields of EInvoiceDetailActivity to their layout views. Taps on the
 * back button and the right-hand action text go to onViewClicked, which receives the tapped view
 * so the activity can switch on its id. unbind reverses every assignment and listener. Lookups
 * fail at bind time on a missing or wrongly typed view, and the listeners drop repeated taps that
 * arrive in quick succession.
 */
package com.rentato.qianbaobusiness.ui.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

public class EInvoiceDetailActivity_ViewBinding implements Unbinder {
    private EInvoiceDetailActivity target;

    /**
     * Back button view, kept so unbind can detach its listener.
     */
    private View view2131231223;
    /**
     * Right-hand action view; it is both a bound field and a click source, so it is kept for
     * unbind as well.
     */
    private View view2131231825;

    @UiThread
    public EInvoiceDetailActivity_ViewBinding(EInvoiceDetailActivity target) {
        // Without a given root, views are searched in the window's decor view, so the layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EInvoiceDetailActivity_ViewBinding(final EInvoiceDetailActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        // One lookup serves both the field and the click handler for this view.
        view = Utils.findRequiredView(source, R.id.tv_right_click, "field 'mTvRightClick' and method 'onViewClicked'");
        target.mTvRightClick = Utils.castView(view, R.id.tv_right_click, "field 'mTvRightClick'", TextView.class);
        view2131231825 = view;
        // Both click listeners call the same onViewClicked, which tells the two views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_state, "field 'mIvState'");
        target.mIvState = Utils.castView(view, R.id.iv_state, "field 'mIvState'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_state, "field 'mTvState'");
        target.mTvState = Utils.castView(view, R.id.tv_state, "field 'mTvState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_title_invoice, "field 'mTvTitleInvoice'");
        target.mTvTitleInvoice = Utils.castView(view, R.id.tv_title_invoice, "field 'mTvTitleInvoice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_enterprise, "field 'mTvEnterprise'");
        target.mTvEnterprise = Utils.castView(view, R.id.tv_enterprise, "field 'mTvEnterprise'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_date, "field 'mTvDate'");
        target.mTvDate = Utils.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_money, "field 'mTvMoney'");
        target.mTvMoney = Utils.castView(view, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_order_no, "field 'mTvOrderNo'");
        target.mTvOrderNo = Utils.castView(view, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_tel, "field 'mTvTel'");
        target.mTvTel = Utils.castView(view, R.id.tv_tel, "field 'mTvTel'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'");
        target.mTvEmail = Utils.castView(view, R.id.tv_email, "field 'mTvEmail'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back_toolbar, "method 'onViewClicked'");
        view2131231223 = view;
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
        EInvoiceDetailActivity target = this.target;
        // Guards against a second unbind, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRightClick = null;
        target.mIvState = null;
        target.mTvState = null;
        target.mTvTitleInvoice = null;
        target.mTvEnterprise = null;
        target.mTvDate = null;
        target.mTvMoney = null;
        target.mTvOrderNo = null;
        target.mTvTel = null;
        target.mTvEmail = null;

        // Listeners are removed so these views no longer hold the activity through the captured
        // target after unbind.
        view2131231825.setOnClickListener(null);
        view2131231825 = null;
        view2131231223.setOnClickListener(null);
        view2131231223 = null;
    }
}
