/*
 * Connects PayResultActivity's views through ButterKnife. The constructor looks up each required
 * view by id in the source view, assigns it to the activity's field, and sends clicks on the back
 * button and the right-hand text to OnClick. unbind() clears those fields and listeners and may
 * run only once.
 */
package com.rentato.qianbaobusiness.ui.mine.qrcode;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentato.qianbaobusiness.R;

public class PayResultActivity_ViewBinding implements Unbinder {
    private PayResultActivity target;

    /**
     * Kept only so unbind() can remove the back button's click listener; view7f080102 does the
     * same for the right-hand text.
     */
    private View view7f080104;
    private View view7f080102;

    @UiThread
    public PayResultActivity_ViewBinding(PayResultActivity target) {
        // With no explicit source, views are looked up in the activity window's decor view, so the
        // content layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PayResultActivity_ViewBinding(final PayResultActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the quoted description names the field
        // and method in that error.
        view = Utils.findRequiredView(source, R.id.toolbar_back, "field 'toolbarBack' and method 'OnClick'");
        target.toolbarBack = Utils.castView(view, R.id.toolbar_back, "field 'toolbarBack'", RelativeLayout.class);
        view7f080104 = view;
        // The debouncing listener suppresses rapid repeat clicks, so one quick double tap does not
        // run OnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.right_text, "field 'rightText' and method 'OnClick'");
        target.rightText = Utils.castView(view, R.id.right_text, "field 'rightText'", TextView.class);
        view7f080102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.imgPayResult = Utils.findRequiredViewAsType(source, R.id.img_pay_result, "field 'imgPayResult'", ImageView.class);
        target.tvPayResult = Utils.findRequiredViewAsType(source, R.id.tv_pay_result, "field 'tvPayResult'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PayResultActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbarBack = null;
        target.toolbarTitle = null;
        target.rightText = null;
        target.imgPayResult = null;
        target.tvPayResult = null;

        // The listeners are detached so that the views no longer hold references back to the
        // activity.
        view7f080104.setOnClickListener(null);
        view7f080104 = null;
        view7f080102.setOnClickListener(null);
        view7f080102 = null;
    }
}
