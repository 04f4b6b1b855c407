/*
 * Drives a resend countdown on two TextViews. While it ticks, one view shows the seconds left and
 * the resend view is greyed out and disabled. When it ends, the countdown view is hidden and the
 * resend view is recoloured and enabled.
 */
package com.rentato.mobilecashier.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.rentato.mobilecashier.R;

/**
 * 倒数倒数
 */
public class ResendCountdown extends CountDownTimer {

    private TextView resendView;
    private TextView countdownView;
    private Context context;

    public ResendCountdown(Context context, TextView tv, TextView resend, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.resendView = resend;
        this.countdownView = tv;
        this.context = context;
    }

    @Override
    public void onFinish() {
        this.countdownView.setText("");
        this.resendView.setText("重新获取");
        
        this.countdownView.setVisibility(View.GONE);
        this.resendView.setTextColor(context.getResources().getColor(R.color.tx_bule));
        this.resendView.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Example: 4500 ms left shows 4s, since the division truncates.
        this.countdownView.setText(millisUntilFinished / 1000 + "s");
        this.countdownView.setVisibility(View.VISIBLE);
        this.resendView.setText("重新获取");
        this.resendView.setTextColor(context.getResources().getColor(R.color.font_grey));
        // The state is reapplied on every tick, so the resend view stays disabled for the whole
        // countdown.
        this.resendView.setEnabled(false);
    }

}
